package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

/**
 * Rule of the "passenger" track: while the entity carries another entity, the pack's
 * passenger$/passenger# rule for the carried entity loops, else "passenger".
 */
public class PassengerAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity entity = params.getContext().getEntity();
        // A missing entity, or m_20160_ returning false, stops the track.
        if (entity == null || !entity.m_20160_()) {
            return BehaviourResult.STOP;
        }
        String key = params.getContext().getModelData().getPassengerRules().getPassengerKey(entity);
        // An empty key means no passenger rule matched the carried entity, so the plain
        // "passenger" animation loops.
        return StepHandler.handleLoop(params, key.isEmpty() ? "passenger" : key);
    }
}
