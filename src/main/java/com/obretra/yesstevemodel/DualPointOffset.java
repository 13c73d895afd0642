package com.obretra.yesstevemodel;

import org.joml.Vector3f;

public class DualPointOffset extends AbstractOffsetCalculator {

    private final FloatCurve endValue;

    public DualPointOffset(float keyTime, FloatCurve startValue, FloatCurve endValue) {
        super(0.0f, keyTime, startValue);
        this.endValue = endValue;
    }

    @Override
    public Vector3f getOffset(BehaviourTarget<?> behaviourTarget, float progress) {
        // Before the key time the start value is used, and from it on the end value.
        if (!atEnd(progress)) {
            return this.startValue.getOffset(behaviourTarget);
        }
        return this.endValue.getOffset(behaviourTarget);
    }

    /**
     * This overload ignores time and always uses the start value.
     */
    public Vector3f getOffset(BehaviourTarget<?> behaviourTarget) {
        return this.startValue.getOffset(behaviourTarget);
    }


}
