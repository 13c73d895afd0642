package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * The value one animation gives one channel of one bone, from {@code startTime} to
 * {@code endTime} of the animation (seconds). Scripts evaluated for it see the animation's
 * {@link AnimationState}, so {@code query.anim_time} is the animation's time.
 */
public abstract class Effector {
    protected final float startTime;
    protected final float duration;
    /**
     * Shared with the animation, so binding it changes what every script of that animation reads.
     */
    protected final AnimationState animationState;
    protected float elapsedTime;
    protected Vector3f cachedValue;

    protected Effector(float startTime, float endTime, AnimationState animationState) {
        this.startTime = startTime;
        this.duration = endTime - startTime;
        this.animationState = animationState;
    }

    /** Moves the effector to a time of its animation. */
    public void setTime(float time) {
        // Clamped to 0..duration: before startTime it is 0, after endTime it stays at duration.
        // With start 1, end 3 and time 5, elapsedTime is 2.
        elapsedTime = Math.max(0.0F, Math.min(time - startTime, duration));
    }

    public float getProgress() {
        // A zero-length effector counts as complete, which also avoids dividing by zero.
        return duration > 0.0F ? elapsedTime / duration : 1.0F;
    }

    public abstract Vector3f getValue(BehaviourTarget<Bone<?>> target);

    /** Makes the animation's state the one the scripts see. */
    protected void bind(BehaviourTarget<Bone<?>> target) {
        target.getEntity().setAnimationState(animationState);
    }
}
