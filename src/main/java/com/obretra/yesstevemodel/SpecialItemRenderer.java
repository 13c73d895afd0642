package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws SlashBlade blades, which the held-item layer leaves out: the blade in the main hand at the
 * model's right-hand chain, and a blade in the off hand at the left-hand chain.
 */
public final class SpecialItemRenderer {
    private SpecialItemRenderer() {
    }

    /**
     * Main-hand blade, drawn for the entity in the right-hand third-person context.
     */
    public static void renderSpecial(LivingEntity entity, ModelLayout layout, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, ItemStack stack, float partialTick) {
        poseStack.m_85836_();
        placeInHand(poseStack, layout, true);
        Minecraft.m_91087_().m_91290_().m_234586_().m_269530_(entity, stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Off-hand blade. It passes no entity, only the default overlay, the client's level and seed
     * 0.
     */
    public static void renderSpecial(ModelLayout layout, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, ItemStack stack) {
        Minecraft minecraft = Minecraft.m_91087_();
        poseStack.m_85836_();
        placeInHand(poseStack, layout, false);
        minecraft.m_91291_().m_269128_(stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, minecraft.f_91073_, 0);
        poseStack.m_85849_();
    }

    /** The hand's part chain, then the held-item offset of the held-item layer. */
    private static void placeInHand(PoseStack poseStack, ModelLayout layout, boolean rightHand) {
        ModelPoseTransforms.applyTransformChain(poseStack, rightHand ? layout.getRightHandParts() : layout.getLeftHandParts());
        // The same offset and -90° turn are used for every blade, so blades line up with items the
        // held-item layer draws.
        poseStack.m_85837_(0.0, -0.0625, -0.1);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
    }
}
