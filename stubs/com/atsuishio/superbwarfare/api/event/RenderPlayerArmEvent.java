package com.atsuishio.superbwarfare.api.event;

public class RenderPlayerArmEvent {
    protected RenderPlayerArmEvent() {}
    public net.minecraft.world.entity.HumanoidArm getArm() { return null; }
    public com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent.Bone getBone() { return null; }
    public net.minecraft.client.renderer.MultiBufferSource getCurrentBuffer() { return null; }
    public net.minecraft.client.player.LocalPlayer getLocalPlayer() { return null; }
    public int getPackedLightIn() { return 0; }
    public com.mojang.blaze3d.vertex.PoseStack getStack() { return null; }
    public boolean isUseOldHandRender() { return false; }
    public static class Bone {
        protected Bone() {}
        public float getPivotX() { return 0f; }
        public float getPivotY() { return 0f; }
        public float getPivotZ() { return 0f; }
    }
}
