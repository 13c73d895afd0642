package com.github.tartaricacid.touhoulittlemaid.entity.passive;

public class EntityMaid extends net.minecraft.world.entity.TamableAnimal implements com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid {
    protected EntityMaid() {}
    public EntityMaid(net.minecraft.world.level.Level a0) {}
    public com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState renderState;
    public String rouletteAnim;
    public boolean rouletteAnimDirty;
    public boolean rouletteAnimPlaying;
    public com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidGameRecordManager getGameRecordManager() { return null; }
    public boolean isBegging() { return false; }
    public boolean isMaidInSittingPose() { return false; }
    public boolean isYsmModel() { return false; }
    public void setIsYsmModel(boolean a0) {}
    public void setYsmModel(String a0, String a1, net.minecraft.network.chat.Component a2) {}
}
