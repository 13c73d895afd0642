package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * The blend into a newly started animation: from the pose the bone had when it started (the
 * pivot) to the animation's own value, by the progress through the transition (the angle).
 */
public class RotationEffector extends Effector {
    private final Vector3f pivot;
    private final Effector next;

    public RotationEffector(float startTime, float endTime, AnimationState animationState, Vector3f pivot, Effector next) {
        super(startTime, endTime, animationState);
        this.pivot = pivot;
        this.next = next;
    }

    public Vector3f getPivot() {
        return pivot;
    }

    public float getAngle() {
        return getProgress();
    }

    public Effector getNext() {
        return next;
    }

    /** The animation's own value, the end of the blend. */
    public Vector3f getRotation(BehaviourTarget<Bone<?>> target) {
        return next.getValue(target);
    }

    @Override
    public Vector3f getValue(BehaviourTarget<Bone<?>> target) {
        return CurveInterpolator.lerp(getAngle(), pivot, getRotation(target));
    }
}
