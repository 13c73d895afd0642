package com.obretra.yesstevemodel;

/**
 * Rule of the "cap" track: the extra animation chosen by command or the animation wheel
 * ({@link PlayerAnimator#setAnimationName}, or a maid's wheel animation), started over each time it
 * is chosen.
 */
public class CapAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        if (params.getContext() instanceof PlayerAnimator animator) {
            if (!animator.isAnimationSet()) {
                return BehaviourResult.STOP;
            }
            // The pending flag is cleared before the reset, so the track restarts from the start
            // once per choice, not on every frame.
            if (animator.isAnimationPending()) {
                animator.clearPending();
                params.getTrack().resetState();
            }
            return StepHandler.handle(params, animator.getAnimationName());
        }
        // Only a maid's context (Touhou Little Maid loaded) has this track besides the player's.
        if (!(params.getContext() instanceof MaidModelCapability maid) || !maid.isRouletteAnimPlaying()) {
            return BehaviourResult.STOP;
        }
        if (maid.isRouletteAnimDirty()) {
            maid.clearRouletteAnimDirty();
            params.getTrack().resetState();
        }
        return StepHandler.handle(params, maid.getRouletteAnim());
    }
}
