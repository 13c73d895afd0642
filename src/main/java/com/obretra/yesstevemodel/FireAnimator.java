package com.obretra.yesstevemodel;

/**
 * Rule of the "fire" track: a gun fired, meleed or reloaded (GunEventHandler marks the player's
 * store dirty) plays "fire" once from its start; the track ends when it is done.
 */
public class FireAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        if (params.getContext() instanceof PlayerAnimationStore store && store.isDirty()) {
            // The flag is cleared first, so one gun action restarts the track only once.
            store.setDirty(false);
            // Reset so "fire" plays from its start even while a previous one is still running.
            params.getTrack().resetState();
            return StepHandler.handle(params, "fire", LoopMode.PLAY_ONCE);
        }
        ConditionalAnimationTrack<?> track = params.getTrack();
        // The track keeps running only while an animation is set and not finished.
        return track.getAnimation() != null && !track.isFinished() ? BehaviourResult.CONTINUE : BehaviourResult.STOP;
    }
}
