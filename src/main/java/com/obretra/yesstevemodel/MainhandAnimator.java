/*
 * Chooses the main-hand holding animation for a living entity by checking cases in a fixed order,
 * where the first match wins: a rejected entity or context, a busy hand, the gun handlers, the
 * ammo handlers, a charged crossbow, fishing, and then the model's main-hand hold rules. Before
 * the hold rules it stores the current item in the tracker. STOP means nothing applies, and PAUSE
 * means the hand is occupied.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.StringUtils;

public class MainhandAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity livingEntity = params.getContext().getEntity();
        if (livingEntity == null || params.getContext() instanceof CustomItemType) {
            return BehaviourResult.STOP;
        }
        if (!isHandAvailable(livingEntity, InteractionHand.MAIN_HAND)) {
            return BehaviourResult.PAUSE;
        }
        int formatVersion = params.getContext().getCurrentKey().getAnimationData().getFormatVersion();
        ItemStack mainhandItem = livingEntity.m_21120_(InteractionHand.MAIN_HAND);
        // A null result from either handler means the item was not handled, so the checks fall
        // through, and gun handling comes before ammo handling.
        BehaviourResult gunResult = GunItemIds.handleGun(mainhandItem, params);
        if (gunResult != null) {
            return gunResult;
        }
        BehaviourResult ammoResult = AmmoItemIds.handleGun(mainhandItem, params);
        if (ammoResult != null) {
            return ammoResult;
        }
        if (mainhandItem.m_150930_(Items.f_42717_) && CrossbowItem.m_40932_(mainhandItem)) {
            return StepHandler.handle(params, "hold_mainhand:charged_crossbow", LoopMode.LOOP, formatVersion);
        }
        boolean isFishing = livingEntity instanceof Player && (((Player) livingEntity).f_36083_ != null);
        boolean isMaidFishing = EntityModelSync.isMaidFishing(livingEntity);
        // isMaidFishing alone is enough to select the fishing animation.
        if (isFishing || isMaidFishing) {
            return StepHandler.handle(params, "hold_mainhand:fishing", LoopMode.LOOP, formatVersion);
        }
        // The cast assumes the animation tracker implements HandItemHolder; any other tracker type
        // throws ClassCastException here.
        HandItemHolder<?> handItems = (HandItemHolder<?>) params.getContext().getAnimationTracker();
        if (!stacksMatchInHand(mainhandItem, handItems, InteractionHand.MAIN_HAND)) {
            handItems.setItem(mainhandItem, InteractionHand.MAIN_HAND);
            // The held item changed, so the track starts over.
            params.getTrack().resetState();
        }
        HeldItemCondition heldItemCondition = params.getContext().getModelData().getMainHandHoldRules();
        if (heldItemCondition != null) {
            String resolveKey = heldItemCondition.resolveKey(livingEntity, InteractionHand.MAIN_HAND);
            // isNoneBlank rejects a null, empty or whitespace-only key, so such a key falls
            // through to STOP.
            if (StringUtils.isNoneBlank(resolveKey)) {
                return StepHandler.handle(params, resolveKey, LoopMode.LOOP, formatVersion);
            }
        }
        return BehaviourResult.STOP;
    }

    private boolean stacksMatchInHand(ItemStack itemStack, HandItemHolder<?> handItems, InteractionHand hand) {
        ItemStack itemInHand = handItems.getItem(hand);
        // The comparison used depends on m_41768_ of the stored stack, not of the new one.
        if (itemInHand.m_41768_()) {
            return ItemStack.m_41656_(itemStack, itemInHand);
        } else {
            return ItemStack.m_41728_(itemStack, itemInHand);
        }
    }

    private boolean isHandAvailable(LivingEntity livingEntity, InteractionHand hand) {
        // The hand is unavailable when f_20911_ is set and f_20912_ names this hand, or when
        // m_6117_ holds and m_7655_ returns this hand.
        if (livingEntity.f_20911_) {
            if (livingEntity.f_20912_ == hand) {
                return false;
            }
        }
        if (livingEntity.m_6117_()) {
            return livingEntity.m_7655_() != hand;
        }
        return true;
    }
}
