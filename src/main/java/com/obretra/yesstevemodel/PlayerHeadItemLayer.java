/*
 * Render layer that draws items on a player model's head: the head-slot item, unless it is armor
 * whose slot value is HEAD, and a hat stack from SimpleHatsCompat. Nothing is drawn when the
 * animator has no render data or its head-part list is empty. Each item goes through
 * renderHeadItem, which applies the head-part transform chain, then the fixed 0.625 and 0.25
 * values, and draws it with the HEAD display context.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PlayerHeadItemLayer extends ItemRendererBase<PlayerAnimator> {
    private final ItemInHandRenderer itemInHandRenderer;

    public PlayerHeadItemLayer(EntityRendererProvider.Context context) {
        // Taken once from the renderer context and reused for every head item this layer draws.
        this.itemInHandRenderer = context.m_234598_();
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       PlayerAnimator playerAnimator, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        Player player = playerAnimator.getEntity();
        ModelLayout modelLayout = playerAnimator.getRenderData();

        if (modelLayout == null || modelLayout.getHeadParts().isEmpty()) {
            return;
        }

        ItemStack headItem = ChestItemHelper.getEquippedItem(player, EquipmentSlot.HEAD);

        // A non-armor item, or armor for another slot, is drawn on the head; HEAD-slot armor is
        // left out here.
        if (!headItem.m_41619_() && !isHeadArmor(headItem)) {
            renderHeadItem(poseStack, bufferSource, packedLight, modelLayout, player, headItem);
        }

        ItemStack hatItem = SimpleHatsCompat.getHatStack(player);

        // The hat is handled separately, so a head-slot item and a hat can both be drawn in one
        // frame; a null hat stack is skipped.
        if (hatItem != null && !hatItem.m_41619_()) {
            renderHeadItem(poseStack, bufferSource, packedLight, modelLayout, player, hatItem);
        }
    }

    private boolean isHeadArmor(ItemStack itemStack) {
        return itemStack.m_41720_() instanceof ArmorItem armorItem && armorItem.m_40402_() == EquipmentSlot.HEAD;
    }

    private void renderHeadItem(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                                ModelLayout modelLayout, Player player, ItemStack headItem) {
        poseStack.m_85836_();
        // The head-part chain is applied first, so the 0.625 and 0.25 values that follow work
        // relative to the head rather than the model root.
        ModelPoseTransforms.applyTransformChain(poseStack, modelLayout.getHeadParts());
        poseStack.m_85841_(0.625F, 0.625F, 0.625F);
        poseStack.m_252880_(0.0F, 0.25F, 0.0F);
        this.itemInHandRenderer.m_269530_(player, headItem, ItemDisplayContext.HEAD, false,
                poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
