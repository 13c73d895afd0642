package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

/**
 * Rule of the "passenger" track: "passenger" loops while the entity carries another entity.
 */
public class PassengerAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity entity = params.getEntity().getEntity();
        if (entity == null || !entity.m_20160_()) {
            return BehaviourResult.STOP;
        }
        return StepHandler.handleLoop(params, "passenger");
    }
}
