package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the main-hand and off-hand items of a model whose layout names attachment parts; the
 * main hand follows the right-hand chain and the off hand follows the left-hand chain.
 */
public class HeldItemLayerRenderer extends ItemRendererBase<PlayerAnimator> {
    private final ItemInHandRenderer itemInHandRenderer;

    public HeldItemLayerRenderer(ItemInHandRenderer itemInHandRenderer) {
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack stack, MultiBufferSource multiBufferSource, int packedLight, PlayerAnimator animator, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        LivingEntity entity = animator.getEntity();
        ModelLayout layout = animator.getRenderData();
        // Without a layout there are no parts to attach items to, so nothing is drawn.
        if (layout == null) {
            return;
        }
        ItemStack offHandStack = entity.m_21206_();
        ItemStack mainHandStack = entity.m_21205_();
        if (offHandStack.m_41619_() && mainHandStack.m_41619_()) {
            return;
        }
        // This push pairs with the pop before the attachment and off-hand gun calls, so those run on
        // the caller's pose.
        stack.m_85836_();
        boolean isBatched = animator.isAnimatable();
        if (!layout.getRightHandParts().isEmpty()) {
            if (ItemTypeCheck.isSpecial(mainHandStack)) {
                SpecialItemRenderer.renderSpecial(entity, layout, stack, multiBufferSource, packedLight, mainHandStack, partialTick);
            } else {
                // Prepare and release bracket only the ordinary main-hand render; the special-item
                // path never calls them.
                GunItemIds.prepare(entity, mainHandStack);
                renderItem(layout, entity, mainHandStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, stack, multiBufferSource, packedLight);
                // In batched mode the buffer is flushed after each non-empty hand, so one hand's
                // geometry is submitted before the next is drawn.
                if (isBatched && !mainHandStack.m_41619_() && multiBufferSource instanceof BatchFlushable batchFlushable) {
                    batchFlushable.endAllBatches();
                }
                GunItemIds.release(mainHandStack);
            }
        }
        if (!layout.getLeftHandParts().isEmpty()) {
            if (ItemTypeCheck.isSpecial(offHandStack)) {
                SpecialItemRenderer.renderSpecial(layout, stack, multiBufferSource, packedLight, offHandStack);
            } else {
                // A Superb Warfare gun in the off hand is not drawn here; it is handled by the gun
                // call after the pop.
                if (!AmmoItemIds.isGun(offHandStack)) {
                    renderItem(layout, entity, offHandStack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, stack, multiBufferSource, packedLight);
                }
                if (isBatched && !offHandStack.m_41619_() && multiBufferSource instanceof BatchFlushable batchFlushable) {
                    batchFlushable.endAllBatches();
                }
            }
        }
        stack.m_85849_();
        GunItemIds.renderAttachments(offHandStack, layout, entity, stack, packedLight, partialTick);
        AmmoItemIds.renderGun(offHandStack, layout, entity, stack, packedLight, partialTick);
    }

    /**
     * Draws the item once at the arm's own part chain, then once more for each extra part list,
     * each inside its own push/pop.
     */
    protected void renderItem(ModelLayout layout, LivingEntity entity, ItemStack itemStack, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack stack, MultiBufferSource multiBufferSource, int packedLight) {
        if (itemStack.m_41619_()) {
            return;
        }
        boolean isLeftHand = arm == HumanoidArm.LEFT;
        stack.m_85836_();
        // A true result from the transform chain means no item is drawn at the arm, but the extra
        // part lists are still processed.
        if (!shouldSkipArm(arm, stack, layout)) {
            // Shifts the item by one sixteenth down and 0.1 back, then rotates it -90 degrees
            // about the axis so it sits in the hand.
            stack.m_85837_(0.0, -0.0625, -0.1);
            stack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
            if (AmmoItemIds.isGun(itemStack)) {
                // A Superb Warfare gun gets an extra 0.1 shift and 1.25 scale here; the extra-part
                // path scales it without the shift.
                stack.m_85837_(0.1, 0.0, 0.0);
                stack.m_85841_(1.25f, 1.25f, 1.25f);
            }
            itemInHandRenderer.m_269530_(entity, itemStack, displayContext, isLeftHand, stack, multiBufferSource, packedLight);
        }
        stack.m_85849_();
        // The left hand uses the extra left-hand chains and the right hand the extra right-hand chains.
        List<List<ModelConfig2>> lists = isLeftHand ? layout.getExtraLeftHandParts() : layout.getExtraRightHandParts();
        lists.forEach(list -> {
            stack.m_85836_();
            boolean applyTransformChain = ModelPoseTransforms.applyTransformChain(stack, list);
            if (!applyTransformChain) {
                stack.m_85837_(0.0, -0.0625, -0.1);
                stack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
                if (AmmoItemIds.isGun(itemStack)) {
                    stack.m_85841_(1.25f, 1.25f, 1.25f);
                }
                itemInHandRenderer.m_269530_(entity, itemStack, displayContext, isLeftHand, stack, multiBufferSource, packedLight);
            }
            stack.m_85849_();
        });
    }

    protected boolean shouldSkipArm(HumanoidArm arm, PoseStack stack, ModelLayout layout) {
        return arm == HumanoidArm.LEFT ? ModelPoseTransforms.applyTransformChain(stack, layout.getLeftHandParts()) : ModelPoseTransforms.applyTransformChain(stack, layout.getRightHandParts());
    }
}
