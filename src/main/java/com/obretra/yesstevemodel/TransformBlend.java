package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * Chooses an offset from the value f: the item-position curve, the alternate curve, or a blend of
 * four curves.
 */
public class TransformBlend extends AbstractOffsetCalculator {
    private final FloatCurve xCurve;
    private final FloatCurve yCurve;
    private final FloatCurve zCurve;
    private final FloatCurve altCurve;

    public TransformBlend(float lowerBound, float upperBound, FloatCurve fullCurve, FloatCurve originSelector, FloatCurve topLimbCurve, FloatCurve bottomLimbCurve, FloatCurve bodyCurve) {
        super(lowerBound, upperBound, originSelector);
        this.xCurve = fullCurve;
        this.yCurve = topLimbCurve;
        this.zCurve = bottomLimbCurve;
        this.altCurve = bodyCurve;
    }

    @Override
    public Vector3f getOffset(BehaviourTarget<?> behaviourTarget, float f) {
        // The item-position check runs first, so it takes priority over the alternate curve.
        if (usesItemPosition(f)) {
            return primaryOffset.getOffset(behaviourTarget);
        }
        if (usesAltCurve(f)) {
            return this.altCurve.getOffset(behaviourTarget);
        }
        // Otherwise the four curve offsets are blended by f, with the item-position curve passed
        // as the second input.
        return CurveInterpolator.catmullRom(f,
                this.xCurve.getOffset(behaviourTarget),
                primaryOffset.getOffset(behaviourTarget),
                this.yCurve.getOffset(behaviourTarget),
                this.zCurve.getOffset(behaviourTarget));
    }
}
