package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws worn head armor on the head chain of the model, the way {@link PlayerHeadItemLayer} draws
 * other head items. The model gives no bone chains for the other armor slots; their armor shows
 * through the model's own "armor_&lt;slot&gt;" animations ({@link ArmorAnimator}).
 */
public class ArmorLayerRenderer extends ItemRendererBase<LivingTextureLayer<?>> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ArmorLayerRenderer(EntityRendererProvider.Context context) {
        this.itemInHandRenderer = context.m_234598_();
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LivingTextureLayer<?> layer, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelLayout layout = layer.getRenderData();
        LivingEntity entity = layer.getEntity();
        // With no layout yet, or a model without a head chain, no helmet is drawn.
        if (layout == null || layout.getHeadParts().isEmpty()) {
            return;
        }
        ItemStack helmet = ChestItemHelper.getEquippedItem(entity, EquipmentSlot.HEAD);
        // Only an ArmorItem whose slot is HEAD is drawn here; other head items are left to
        // PlayerHeadItemLayer.
        if (helmet.m_41619_() || !(helmet.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != EquipmentSlot.HEAD) {
            return;
        }
        poseStack.m_85836_();
        // The chain is applied from root to head, so the helmet follows the head bone's animated
        // pose.
        ModelPoseTransforms.applyTransformChain(poseStack, layout.getHeadParts());
        // These fixed factors come after the chain, so they act in the head bone's own space.
        poseStack.m_85841_(0.625F, 0.625F, 0.625F);
        poseStack.m_252880_(0.0F, 0.25F, 0.0F);
        itemInHandRenderer.m_269530_(entity, helmet, ItemDisplayContext.HEAD, false, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
