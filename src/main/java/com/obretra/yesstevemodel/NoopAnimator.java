package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

public class NoopAnimator implements StepHandler<ActorContext<? extends LivingEntity>> {

    @Override
    public ControlFlowState handle(AnimationParams<ActorContext<? extends LivingEntity>> params, AnimatableEntity<?> entity) {
        return ControlFlowState.STOP;
    }
}
