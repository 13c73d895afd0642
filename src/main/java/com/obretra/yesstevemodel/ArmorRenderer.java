package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;

import org.jetbrains.annotations.Nullable;

/**
 * Draws the local player's first-person arm with the arm of the player's model: a
 * {@link FirstPersonArms} context mirrors the player's store, and only the arm's subtree is drawn.
 */
public class ArmorRenderer extends BaseModelRenderer<FirstPersonArms> {
    @Nullable
    private FirstPersonArms arms;

    public void render(LocalPlayer player, AnimationContext model, PlayerAnimationStore store, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        // A new context is made only when the player or the store changes; otherwise it is kept
        // across frames so its animation carries on.
        if (arms == null || arms.getEntity() != player || arms.getStore() != store) {
            arms = new FirstPersonArms(player, store);
        }
        arms.checkUpdate();
        // With no frame this time, nothing is drawn.
        if (arms.buildFrame(partialTick, true) == null) {
            return;
        }
        ModelLayout layout = arms.getRenderData();
        if (layout == null) {
            return;
        }
        // Each chain runs from the root to the arm; its last entry is the bone whose subtree is
        // drawn.
        List<ModelConfig2> chain = arm == HumanoidArm.LEFT ? layout.getLeftArmParts() : layout.getRightArmParts();
        if (chain.isEmpty()) {
            return;
        }
        // Only the arm's own subtree is drawn, moved by its ancestors. The event's pose is the
        // host's arm space (y down, x mirrored, origin 24 pixels up, at the neck).
        RenderType renderType = getRenderType(store.getTextureLocation(), true, false);
        if (renderType != null) {
            poseStack.m_85836_();
            // The factors -1, -1, 1 undo the mirrored x and the downward y. The 1.5 is the
            // 24-pixel origin at 16 pixels per unit.
            poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
            poseStack.m_252880_(0.0F, -1.5F, 0.0F);
            RenderStateManager.setSubtree(chain.get(chain.size() - 1).getIndex());
            try {
                renderModelLayoutTyped(layout, arms, partialTick, renderType, poseStack, buffers, store.getTextureIndex(), null, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            } finally {
                // Reset in finally, so a throw mid-draw cannot leave later draws limited to this
                // subtree.
                RenderStateManager.setSubtree(-1);
                poseStack.m_85849_();
            }
        }
    }
}
