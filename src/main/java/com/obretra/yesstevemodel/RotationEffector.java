package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * The blend into a newly started animation: from the pose the bone had when it started to the
 * animation's own value, by the progress through the transition.
 */
public class RotationEffector extends Effector {
    private final Vector3f from;
    private final Effector next;

    public RotationEffector(float startTime, float endTime, AnimationState animationState, Vector3f from, Effector next) {
        super(startTime, endTime, animationState);
        this.from = from;
        this.next = next;
    }

    public Vector3f getFrom() {
        return from;
    }

    public Effector getNext() {
        return next;
    }

    /** The animation's own value, the end of the blend. */
    public Vector3f getNextValue(BehaviourTarget<Bone<?>> target) {
        return next.getValue(target);
    }

    @Override
    public Vector3f getValue(BehaviourTarget<Bone<?>> target) {
        // The animation's value is evaluated on every call, so the blend follows an animation that
        // is still moving rather than a value frozen at the start.
        return CurveInterpolator.lerp(getProgress(), from, getNextValue(target));
    }
}
