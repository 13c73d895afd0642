package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Picks a looping use-item animation for the hand in use, preferring a name from that hand's
 * use rules and falling back to "use_mainhand" or "use_offhand".
 */
public class UseItemAnimationPredicate implements StepHandler<LivingTextureLayer<?>> {

    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity livingEntity = params.getContext().getEntity();
        // Stops when there is no living entity or the entity is a CustomItemType, so no hand
        // animation is chosen for it.
        if (livingEntity == null || params.getContext() instanceof CustomItemType) {
            return BehaviourResult.STOP;
        }
        int formatVersion = params.getContext().getCurrentKey().getAnimationData().getFormatVersion();
        // Stops unless the entity is using an item and the second check is false; only an active
        // use gets an animation.
        if (!livingEntity.m_6117_() || livingEntity.m_5803_()) {
            return BehaviourResult.STOP;
        }
        // When the counter reads exactly 1, the track state is reset once in that tick (the
        // first time id 2 is marked seen) before an animation is picked.
        if (livingEntity.m_21252_() == 1 && params.getContext().getAnimationTracker().markSeen(2)) {
            params.getTrack().resetState();
        }
        HandPoseHolder rules = params.getContext().getModelData();
        if (livingEntity.m_7655_() == InteractionHand.MAIN_HAND) {
            HandAnimation mainHandRules = rules.getMainHandUseRules();
            if (mainHandRules != null) {
                String mainHandName = mainHandRules.resolveName(livingEntity, InteractionHand.MAIN_HAND);
                // A null, empty or whitespace-only name falls through to the default name.
                if (StringUtils.isNoneBlank(mainHandName)) {
                    return StepHandler.handle(params, mainHandName, LoopMode.LOOP, formatVersion);
                }
            }
            return StepHandler.handle(params, "use_mainhand", LoopMode.LOOP, formatVersion);
        }
        HandAnimation offHandRules = rules.getOffHandUseRules();
        if (offHandRules != null) {
            String offHandName = offHandRules.resolveName(livingEntity, InteractionHand.OFF_HAND);
            if (StringUtils.isNoneBlank(offHandName)) {
                return StepHandler.handle(params, offHandName, LoopMode.LOOP, formatVersion);
            }
        }
        return StepHandler.handle(params, "use_offhand", LoopMode.LOOP, formatVersion);
    }
}
