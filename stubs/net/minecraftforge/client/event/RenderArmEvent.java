package net.minecraftforge.client.event;

public class RenderArmEvent {
    protected RenderArmEvent() {}
    public net.minecraft.world.entity.HumanoidArm getArm() { return null; }
    public net.minecraft.client.renderer.MultiBufferSource getMultiBufferSource() { return null; }
    public int getPackedLight() { return 0; }
    public net.minecraft.client.player.AbstractClientPlayer getPlayer() { return null; }
    public com.mojang.blaze3d.vertex.PoseStack getPoseStack() { return null; }
}
