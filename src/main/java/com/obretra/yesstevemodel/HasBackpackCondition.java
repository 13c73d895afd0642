/*
 * Draws the backpack stack that SophisticatedBackpackHelper finds on the entity, placed along the
 * model layout's back chain. It draws nothing when the animator has no layout, the layout has no
 * back parts, or the helper finds no backpack.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Sophisticated Backpacks layer: draws the backpack the player wears (Curios back slot or worn
 * backpack) on the model's back, at the back chain.
 */
public class HasBackpackCondition extends ItemRendererBase<PlayerAnimator> {
    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, PlayerAnimator animator, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelLayout layout = animator.getRenderData();
        LivingEntity entity = animator.getEntity();
        // Without back parts there is nothing to anchor the backpack to, so the layer draws
        // nothing.
        if (layout == null || layout.getBackParts().isEmpty()) {
            return;
        }
        ItemStack backpack = SophisticatedBackpackHelper.getBackpackStack(entity);
        if (backpack == null) {
            return;
        }
        // The back-chain transforms are applied between a push and a pop of the pose so they do
        // not carry over to later layers that share this pose stack.
        poseStack.m_85836_();
        ModelPoseTransforms.applyTransformChain(poseStack, layout.getBackParts());
        Minecraft.m_91087_().m_91290_().m_234586_().m_269530_(entity, backpack, ItemDisplayContext.FIXED, false, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
