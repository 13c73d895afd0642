package com.obretra.yesstevemodel;

import org.joml.Vector3f;

public class DualPointOffset extends AbstractOffsetCalculator {

    private final FloatCurve alternateOffset;

    public DualPointOffset(float stretchDuration, FloatCurve primaryOffset, FloatCurve alternateOffset) {
        super(0.0f, stretchDuration, primaryOffset);
        this.alternateOffset = alternateOffset;
    }

    @Override
    public Vector3f getOffset(BehaviourTarget<?> behaviourTarget, float t) {
        // Before the switch point the primary curve is used, and after it the alternate one.
        if (!usesAlternate(t)) {
            return this.primaryOffset.getOffset(behaviourTarget);
        }
        return this.alternateOffset.getOffset(behaviourTarget);
    }

    /**
     * This overload ignores time and always uses the primary curve.
     */
    public Vector3f getOffset(BehaviourTarget<?> behaviourTarget) {
        return this.primaryOffset.getOffset(behaviourTarget);
    }


}
