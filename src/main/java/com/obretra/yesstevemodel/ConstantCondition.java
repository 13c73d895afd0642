/*
 * Yields the same number for any target; the target argument is ignored.
 */
package com.obretra.yesstevemodel;

/**
 * A keyframe component that is a plain number.
 */
public class ConstantCondition implements Condition {
    private final Float value;

    public ConstantCondition(float value) {
        this.value = value;
    }

    @Override
    public Object evalUnsafe(BehaviourTarget<?> entity) {
        // Returns the one boxed Float made in the constructor.
        return value;
    }

    @Override
    public float evaluateFloat(BehaviourTarget<?> entity) {
        return value;
    }
}
