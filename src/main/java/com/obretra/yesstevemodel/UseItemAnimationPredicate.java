package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Picks a looping use-item animation for the hand in use, preferring a name from that hand's
 * tracker and falling back to "use_mainhand" or "use_offhand".
 */
public class UseItemAnimationPredicate implements StepHandler<LivingTextureLayer<?>> {

    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> ctx, BehaviourTarget<?> previous) {
        LivingEntity livingEntity = (LivingEntity) ctx.getContext().getEntity();
        // Stops when there is no living entity or the entity is a CustomItemType, so no hand
        // animation is chosen for it.
        if (livingEntity == null || ctx.getContext() instanceof CustomItemType) {
            return BehaviourResult.STOP;
        }
        int layerMask = ctx.getContext().getCurrentKey().getAnimationData().getVolume();
        // Stops unless the entity is using an item and the second check is false; only an active
        // use gets an animation.
        if (!livingEntity.m_6117_() || livingEntity.m_5803_()) {
            return BehaviourResult.STOP;
        }
        // When the counter reads exactly 1, the track state is reset once in that tick (the
        // first time id 2 is marked seen) before an animation is picked.
        if (livingEntity.m_21252_() == 1 && ctx.getContext().getAnimationTracker().markSeen(2)) {
            ctx.getTrack().resetState();
        }
        HandPoseHolder handAnimations = ctx.getContext().getModelData();
        if (livingEntity.m_7655_() == InteractionHand.MAIN_HAND) {
            HandAnimation mainHandTracker = handAnimations.getMainHandTracker();
            if (mainHandTracker != null) {
                String mainHandName = mainHandTracker.resolveName(livingEntity, InteractionHand.MAIN_HAND);
                // A null, empty or whitespace-only name falls through to the default name.
                if (StringUtils.isNoneBlank(mainHandName)) {
                    return StepHandler.handle(ctx, mainHandName, LoopMode.LOOP, layerMask);
                }
            }
            return StepHandler.handle(ctx, "use_mainhand", LoopMode.LOOP, layerMask);
        }
        HandAnimation offHandTracker = handAnimations.getOffHandTracker();
        if (offHandTracker != null) {
            String offHandName = offHandTracker.resolveName(livingEntity, InteractionHand.OFF_HAND);
            if (StringUtils.isNoneBlank(offHandName)) {
                return StepHandler.handle(ctx, offHandName, LoopMode.LOOP, layerMask);
            }
        }
        return StepHandler.handle(ctx, "use_offhand", LoopMode.LOOP, layerMask);
    }
}
