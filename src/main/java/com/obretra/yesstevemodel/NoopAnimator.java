/*
 * Step handler for living-entity actor contexts that ignores both arguments and returns
 * BehaviourResult.STOP on every call.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

public class NoopAnimator implements StepHandler<ActorContext<? extends LivingEntity>> {

    @Override
    public BehaviourResult handle(AnimationParams<ActorContext<? extends LivingEntity>> params, BehaviourTarget<?> entity) {
        return BehaviourResult.STOP;
    }
}
