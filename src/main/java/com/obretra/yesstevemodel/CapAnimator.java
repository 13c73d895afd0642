package com.obretra.yesstevemodel;

/**
 * Rule of the "cap" track: the extra animation chosen by command or the animation wheel
 * ({@link PlayerAnimator#setAnimationName}), started over each time it is chosen.
 */
public class CapAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        if (!(params.getEntity() instanceof PlayerAnimator animator) || !animator.isAnimationSet()) {
            return BehaviourResult.STOP;
        }
        if (animator.isAnimationPending()) {
            animator.clearPending();
            params.getController().resetState();
        }
        return StepHandler.handle(params, animator.getAnimationName());
    }
}
