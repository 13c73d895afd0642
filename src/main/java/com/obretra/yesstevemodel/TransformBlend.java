package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * A Catmull-Rom segment from the start key's post value to the end key's pre value, shaped by the
 * keys before and after them, and the end key's post value once it is over.
 */
public class TransformBlend extends AbstractOffsetCalculator {
    private final FloatCurve beforeStart;
    private final FloatCurve endPre;
    private final FloatCurve afterEnd;
    private final FloatCurve endPost;

    public TransformBlend(float start, float duration, FloatCurve beforeStart, FloatCurve startPost, FloatCurve endPre, FloatCurve afterEnd, FloatCurve endPost) {
        super(start, duration, startPost);
        this.beforeStart = beforeStart;
        this.endPre = endPre;
        this.afterEnd = afterEnd;
        this.endPost = endPost;
    }

    @Override
    public Vector3f getOffset(BehaviourTarget<?> behaviourTarget, float progress) {
        // The start check runs first, so it takes priority over the end check.
        if (atStart(progress)) {
            return startValue.getOffset(behaviourTarget);
        }
        if (atEnd(progress)) {
            return this.endPost.getOffset(behaviourTarget);
        }
        // Otherwise the four values are blended by the progress, with the start value as the
        // second point.
        return CurveInterpolator.catmullRom(progress,
                this.beforeStart.getOffset(behaviourTarget),
                startValue.getOffset(behaviourTarget),
                this.endPre.getOffset(behaviourTarget),
                this.afterEnd.getOffset(behaviourTarget));
    }
}
