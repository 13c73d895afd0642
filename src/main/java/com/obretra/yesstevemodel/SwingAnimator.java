package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Rule of the "swing" track: while the entity swings a hand, the pack's swing rule for the held
 * item, else "swing_mainhand" or "swing_offhand", played once per swing.
 */
public class SwingAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity entity = params.getContext().getEntity();
        if (entity == null || !entity.f_20911_) {
            // With no entity, or no swing in progress, the track stops.
            return BehaviourResult.STOP;
        }
        // A swinging entity with no hand set counts as using the main hand.
        InteractionHand hand = entity.f_20912_ == null ? InteractionHand.MAIN_HAND : entity.f_20912_;
        // Below 0.1 counts as the start of a swing, and the track is reset on each frame this
        // holds.
        if (entity.m_21324_(params.getFramePartialTick()) < 0.1F) {
            // A new swing starts the animation over.
            params.getTrack().resetState();
        }
        HandPoseHolder rules = params.getContext().getModelData();
        HandController controller = hand == InteractionHand.MAIN_HAND ? rules.getMainHandSwingRules() : rules.getOffHandSwingRules();
        String key = controller.resolveName(entity, hand);
        // A blank or null name from the rules falls back to the default clip for that hand.
        if (StringUtils.isBlank(key)) {
            key = hand == InteractionHand.MAIN_HAND ? "swing_mainhand" : "swing_offhand";
        }
        return StepHandler.handle(params, key, LoopMode.PLAY_ONCE);
    }
}
