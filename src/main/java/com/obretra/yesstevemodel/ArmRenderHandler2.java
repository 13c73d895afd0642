/*
 * Replaces the weapon mod's first-person arm with the player's current model arm. It does so only
 * when the model library is available, both arm config switches are off, a local player exists and
 * the model marks that arm as visible. In that case it cancels the event, offsets the pose stack
 * by side and by hand-render mode, then passes drawing to the shared arm renderer. Any earlier
 * return leaves the event uncancelled, so the default arm is drawn instead.
 */
package com.obretra.yesstevemodel;

import com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ArmRenderHandler2 {
    @SubscribeEvent
    public void onRenderPlayerArm(RenderPlayerArmEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        // Like the checks around it, this returns before the event is cancelled.
        if (ClientConfig.DISABLE_ARM_RENDER.get()) {
            return;
        }
        // With DISABLE_CUSTOM_ARM on, the event stays uncancelled, so the weapon mod draws its own arm.
        if (ClientConfig.DISABLE_CUSTOM_ARM.get()) {
            return;
        }
        // 获取本地玩家
        var localPlayer = event.getLocalPlayer();
        if (localPlayer == null) {
            return;
        }
        // 获取玩家的动画能力
        localPlayer.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> {
            // 获取当前正在渲染的手臂
            var arm = event.getArm();
            // 获取模型
            AnimationContext modelEntry = store.getCurrentKey();
            // 检测该模型是否允许显示
            if (modelEntry == null || !this.isArmVisible(arm, modelEntry.getInfo().getFirstPersonArms())) {
                // The event stays uncancelled, so the weapon mod draws the arm the model lacks.
                return;
            }
            // 阻止武器模组渲染第一人称手臂
            event.setCanceled(true);

            PoseStack stack = event.getStack();
            boolean useOldHandRender = event.isUseOldHandRender();
            var bone = event.getBone();
            var currentBuffer = event.getCurrentBuffer();
            float partialTick = Minecraft.m_91087_().getPartialTick();
            // All inputs are read from the event and client before the pose stack is changed
            // below.
            ArmorRenderer armRenderer = ClientEventHandler.getArmRenderer();

            // Left and right use the same y offsets and opposite x offsets, mirroring the arm
            // about the centre; any arm that is not LEFT takes the right-hand values.
            if (arm == HumanoidArm.LEFT) {
                stack.m_252880_(-0.0625F, 0.125F, 0.0F);
                stack.m_85837_(-0.275, 0.0625, 0);
            } else {
                stack.m_252880_(0.0625F, 0.125F, 0.0F);
                stack.m_85837_(0.275, 0.0625, 0);
            }

            if (useOldHandRender) {
                // Bone pivot values are divided by 16 after a shift of (-1, -2, 0); e.g. pivot (5,
                // 12, 0) gives (0.25, 0.625, 0).
                stack.m_252880_((bone.getPivotX() - 1.0F) / 16.0F, (bone.getPivotY() - 2.0F) / 16.0F, bone.getPivotZ() / 16.0F);
            } else {
                // Here the y pivot is raised by 7 instead, so pivot y 12 gives 19/16 = 1.1875,
                // followed by two 180-degree Axis rotations.
                stack.m_252880_(bone.getPivotX() / 16.0F, (bone.getPivotY() + 7.0F) / 16.0F, bone.getPivotZ() / 16.0F);
                stack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
                stack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            }

            // Rendering runs last, so it sees every offset above and uses the event's packed
            // light.
            armRenderer.render(localPlayer, modelEntry, store, arm, stack, currentBuffer, event.getPackedLightIn(), partialTick);
        });
    }

    /**
     * Any arm other than LEFT reads the rightArm flag.
     */
    private boolean isArmVisible(HumanoidArm arm, ModelDefinition3 definition) {
        if (arm == HumanoidArm.LEFT) {
            return definition.leftArm;
        }
        return definition.rightArm;
    }
}
