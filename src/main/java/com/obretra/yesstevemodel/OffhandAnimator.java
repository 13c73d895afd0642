package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Rule of the "hold_offhand" track: a Superb Warfare gun's off-hand clip, else the pack's
 * hold_offhand rule for the held item, paused while the off hand swings or uses an item.
 */
public class OffhandAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity entity = params.getContext().getEntity();
        // For no entity, or an item context, the track stops instead of pausing.
        if (entity == null || params.getContext() instanceof CustomItemType) {
            return BehaviourResult.STOP;
        }
        // A swinging or using off hand pauses the track before any rule is tried, so the gun and
        // pack rules never override it.
        if ((entity.f_20911_ && entity.f_20912_ == InteractionHand.OFF_HAND)
                || (entity.m_6117_() && entity.m_7655_() == InteractionHand.OFF_HAND)) {
            return BehaviourResult.PAUSE;
        }
        // A gun result takes precedence over the pack's hold rule.
        BehaviourResult gunModel = AmmoItemIds.handleOffhandGun(entity.m_21206_(), params);
        if (gunModel != null) {
            return gunModel;
        }
        HeldItemCondition rules = params.getContext().getModelData().getOffHandHoldRules();
        String key = rules.resolveKey(entity, InteractionHand.OFF_HAND);
        // A blank or null key stops the track.
        if (StringUtils.isNoneBlank(key)) {
            return StepHandler.handle(params, key, LoopMode.LOOP);
        }
        return BehaviourResult.STOP;
    }
}
