// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState;
import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityMaidRenderer;
import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.YsmMaidClientTickEvent;
import com.github.tartaricacid.touhoulittlemaid.network.NetworkHandler;
import com.github.tartaricacid.touhoulittlemaid.network.message.SyncMaidDataMessage;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;

/**
 * The maid: a tamable mob that can use this mod's model (its id, texture and display name). The server
 * sends its synced fields (owner, name, pose, render state, model, wheel animation) to the players tracking it
 * whenever they change; on the client a maid wearing a model posts the client tick event each tick.
 */
public class EntityMaid extends TamableAnimal implements IMaid {
    /** The maid's entity type, touhou_little_maid:maid, drawn by the maid renderer. */
    public static final EntityType<EntityMaid> TYPE = Registry.m_122965_(BuiltInRegistries.f_256780_,
            new ResourceLocation("touhou_little_maid", "maid"), new EntityType<>(EntityMaid::new, 0.6F, 1.5F));

    static {
        EntityRenderers.m_174036_(TYPE, EntityMaidRenderer::new);
    }

    public MaidRenderState renderState = MaidRenderState.ENTITY;
    public String rouletteAnim = "";
    public boolean rouletteAnimDirty;
    public boolean rouletteAnimPlaying;

    private final MaidGameRecordManager gameRecordManager = new MaidGameRecordManager();
    private boolean begging;
    private boolean sittingPose;
    private boolean ysmModel;
    private String ysmModelId = "";
    private String ysmModelTexture = "";
    private Component ysmModelName = Component.m_237119_();
    private CompoundTag sent = new CompoundTag();
    private final Set<ServerPlayer> sentTo = new HashSet<>();

    public EntityMaid(EntityType<EntityMaid> type, Level level) {
        super(type, level);
    }

    public EntityMaid(Level level) {
        this(TYPE, level);
    }

    public MaidGameRecordManager getGameRecordManager() { return gameRecordManager; }
    public boolean isBegging() { return begging; }
    public void setBegging(boolean begging) { this.begging = begging; }
    public boolean isMaidInSittingPose() { return sittingPose; }
    public void setInSittingPose(boolean sittingPose) { this.sittingPose = sittingPose; }
    public boolean isYsmModel() { return ysmModel; }
    public void setIsYsmModel(boolean ysmModel) { this.ysmModel = ysmModel; }

    public void setYsmModel(String modelId, String texture, Component name) {
        this.ysmModelId = modelId;
        this.ysmModelTexture = texture;
        this.ysmModelName = name;
    }

    public String getYsmModelId() { return ysmModelId; }
    public String getYsmModelTexture() { return ysmModelTexture; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // On the server, this stub sends the synced fields as one tag in its own message, to every
        // tracking player when the tag changes and once to each new tracker, unlike Touhou Little
        // Maid, which syncs these fields through the entity's synched data.
        if (m_9236_() instanceof ServerLevel level) {
            CompoundTag now = syncedData();
            rouletteAnimDirty = false;
            if (!now.equals(sent)) {
                sent = now;
                sentTo.clear();
            }
            for (ServerPlayer p : level.getTrackingPlayers(this)) {
                if (sentTo.add(p)) {
                    NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new SyncMaidDataMessage(m_19879_(), now));
                }
            }
        } else if (ysmModel) {
            MinecraftForge.EVENT_BUS.post(new YsmMaidClientTickEvent(this));
        }
    }

    private CompoundTag syncedData() {
        CompoundTag tag = new CompoundTag();
        if (m_21805_() != null) {
            tag.m_128362_("Owner", m_21805_());
        }
        if (m_8077_()) {
            tag.m_128359_("CustomName", m_7755_().getString());
        }
        tag.m_128379_("Begging", begging);
        tag.m_128379_("Sitting", sittingPose);
        tag.m_128359_("RenderState", renderState.name());
        tag.m_128379_("Win", gameRecordManager.isWin());
        tag.m_128379_("Lost", gameRecordManager.isLost());
        tag.m_128379_("YsmModel", ysmModel);
        tag.m_128359_("ModelId", ysmModelId);
        tag.m_128359_("ModelTexture", ysmModelTexture);
        tag.m_128359_("ModelName", ysmModelName.m_130668_(Integer.MAX_VALUE));
        tag.m_128359_("RouletteAnim", rouletteAnim);
        tag.m_128379_("RoulettePlaying", rouletteAnimPlaying);
        tag.m_128379_("RouletteDirty", rouletteAnimDirty);
        return tag;
    }

    /** On a client's copy: the fields the server sent; a wheel animation chosen again starts over. */
    public void readSyncedData(CompoundTag tag) {
        m_21816_(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
        m_6593_(tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null);
        begging = tag.m_128471_("Begging");
        sittingPose = tag.m_128471_("Sitting");
        renderState = MaidRenderState.valueOf(tag.m_128461_("RenderState"));
        gameRecordManager.setResult(tag.m_128471_("Win"), tag.m_128471_("Lost"));
        ysmModel = tag.m_128471_("YsmModel");
        setYsmModel(tag.m_128461_("ModelId"), tag.m_128461_("ModelTexture"), Component.m_237113_(tag.m_128461_("ModelName")));
        rouletteAnimDirty |= tag.m_128471_("RouletteDirty");
        rouletteAnim = tag.m_128461_("RouletteAnim");
        rouletteAnimPlaying = tag.m_128471_("RoulettePlaying");
    }
}
