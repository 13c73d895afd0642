// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState;
import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/** The maid: a tamable mob that can use this mod's model (its id, texture and display name). */
public class EntityMaid extends TamableAnimal implements IMaid {
    /** The maid's entity type (the stand-in does not register it). */
    public static final EntityType<EntityMaid> TYPE = new EntityType<>(EntityMaid::new, 0.6F, 1.5F);

    public MaidRenderState renderState = MaidRenderState.ENTITY;
    public String rouletteAnim = "";
    public boolean rouletteAnimDirty;
    public boolean rouletteAnimPlaying;

    private final MaidGameRecordManager gameRecordManager = new MaidGameRecordManager();
    private boolean begging;
    private boolean sittingPose;
    private boolean ysmModel;
    private String ysmModelId = "";

    public EntityMaid(EntityType<EntityMaid> type, Level level) {
        super(type, level);
    }

    public EntityMaid(Level level) {
        this(TYPE, level);
    }

    public MaidGameRecordManager getGameRecordManager() { return gameRecordManager; }
    public boolean isBegging() { return begging; }
    public boolean isMaidInSittingPose() { return sittingPose; }
    public boolean isYsmModel() { return ysmModel; }
    public void setIsYsmModel(boolean ysmModel) { this.ysmModel = ysmModel; }

    public void setYsmModel(String modelId, String texture, Component name) {
        this.ysmModelId = modelId;
    }

    public String getYsmModelId() { return ysmModelId; }
}
