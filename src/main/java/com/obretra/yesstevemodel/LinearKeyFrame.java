package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * A segment that goes in a straight line from the start key's post value to the end key's pre
 * value, and gives the end key's post value once it is over.
 */
public class LinearKeyFrame extends AbstractOffsetCalculator {
    private final FloatCurve endPre;
    private final FloatCurve endPost;

    public LinearKeyFrame(float start, float duration, FloatCurve startPost, FloatCurve endPre, FloatCurve endPost) {
        super(start, duration, startPost);
        this.endPre = endPre;
        this.endPost = endPost;
    }

    @Override
    public Vector3f getOffset(BehaviourTarget<?> target, float progress) {
        if (atStart(progress)) {
            return startValue.getOffset(target);
        }
        if (atEnd(progress)) {
            // Once the segment is over the value is the post value, which may differ from pre and
            // so jump at the key.
            return endPost.getOffset(target);
        }
        // A straight line between the two keys: 0.25 of the way from 0 to 8 gives 2.
        return CurveInterpolator.lerp(progress, startValue.getOffset(target), endPre.getOffset(target));
    }
}
