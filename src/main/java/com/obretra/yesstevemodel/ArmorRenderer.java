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
 * {@link FirstPersonArms} context mirrors the player's store, and only the bones of the arm's
 * chain are drawn.
 */
public class ArmorRenderer extends BaseModelRenderer<FirstPersonArms> {
    @Nullable
    private FirstPersonArms arms;

    public void render(LocalPlayer player, AnimationContext model, PlayerAnimationStore store, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        if (arms == null || arms.getEntity() != player || arms.resolveModel() != store) {
            arms = new FirstPersonArms(player, store);
        }
        arms.checkUpdate();
        if (arms.buildFrame(partialTick, true) == null) {
            return;
        }
        ModelLayout layout = arms.getRenderData();
        if (layout == null) {
            return;
        }
        List<ModelConfig2> chain = arm == HumanoidArm.LEFT ? layout.getLegParts() : layout.getHandParts();
        if (chain.isEmpty()) {
            return;
        }
        // Only the arm's chain is drawn: every other bone is hidden for this draw.
        List<ModelConfig2> all = List.copyOf(layout.getPartsById().values());
        boolean[] visible = new boolean[all.size()];
        for (int i = 0; i < all.size(); i++) {
            ModelConfig2 bone = all.get(i);
            visible[i] = bone.isVisible();
            if (!chain.contains(bone)) {
                bone.setVisible(false);
            }
        }
        RenderType renderType = getRenderType(store.getAnimationLocation(), true, false);
        if (renderType != null) {
            renderModelLayoutTyped(layout, arms, partialTick, renderType, poseStack, buffers, store.getTickOffset(), null, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setVisible(visible[i]);
        }
    }
}
