// Stand-in for Superb Warfare's com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent (host stub, see README).
package com.atsuishio.superbwarfare.api.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted (cancelable) before Superb Warfare draws the first-person arm holding its gun, at the gun model's arm bone. */
@Cancelable
public class RenderPlayerArmEvent extends Event {
    private final LocalPlayer localPlayer;
    private final HumanoidArm arm;
    private final PoseStack stack;
    private final MultiBufferSource currentBuffer;
    private final int packedLightIn;
    private final Bone bone;
    private final boolean useOldHandRender;

    public RenderPlayerArmEvent(LocalPlayer localPlayer, HumanoidArm arm, PoseStack stack, MultiBufferSource currentBuffer,
                                int packedLightIn, Bone bone, boolean useOldHandRender) {
        this.localPlayer = localPlayer;
        this.arm = arm;
        this.stack = stack;
        this.currentBuffer = currentBuffer;
        this.packedLightIn = packedLightIn;
        this.bone = bone;
        this.useOldHandRender = useOldHandRender;
    }

    public LocalPlayer getLocalPlayer() { return localPlayer; }
    public HumanoidArm getArm() { return arm; }
    public PoseStack getStack() { return stack; }
    public MultiBufferSource getCurrentBuffer() { return currentBuffer; }
    public int getPackedLightIn() { return packedLightIn; }
    public Bone getBone() { return bone; }
    public boolean isUseOldHandRender() { return useOldHandRender; }

    /** The gun model's arm bone: its pivot in model units. */
    public static class Bone {
        private final float pivotX, pivotY, pivotZ;

        public Bone(float pivotX, float pivotY, float pivotZ) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.pivotZ = pivotZ;
        }

        public float getPivotX() { return pivotX; }
        public float getPivotY() { return pivotY; }
        public float getPivotZ() { return pivotZ; }
    }
}
