/*
 * Draws an item on the model's back: when the layer has render data with a non-empty back chain
 * and the entity's chest item passes the item check below, the back parts' transforms are applied
 * to the pose stack and the chest item is drawn there as a fixed-display item.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws a worn elytra on the model's back chain.
 */
public class ElytraLayerRenderer extends ItemRendererBase<LivingTextureLayer<?>> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ElytraLayerRenderer(EntityRendererProvider.Context context) {
        this.itemInHandRenderer = context.m_234598_();
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LivingTextureLayer<?> layer, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelLayout layout = layer.getRenderData();
        LivingEntity entity = layer.getEntity();
        // No render data or an empty back chain leaves nowhere to attach the item, so the layer
        // draws nothing.
        if (layout == null || layout.getBackParts().isEmpty()) {
            return;
        }
        ItemStack chest = ChestItemHelper.getChestItem(entity);
        // Any chest item other than the one tested here is skipped.
        if (!chest.m_150930_(Items.f_42741_)) {
            return;
        }
        // The back chain's transforms are applied only between this pose-stack call and the
        // matching one after drawing.
        poseStack.m_85836_();
        ModelPoseTransforms.applyTransformChain(poseStack, layout.getBackParts());
        itemInHandRenderer.m_269530_(entity, chest, ItemDisplayContext.FIXED, false, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
