package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * One segment of a keyframe channel, from {@code start} over {@code duration} seconds. Subclasses
 * give the value at a progress through the segment: 0 or less is its start, 1 or more its end.
 */
public abstract class AbstractOffsetCalculator {
    protected final float start;
    protected final float duration;
    /** The value at the start of the segment. */
    protected final FloatCurve startValue;

    protected AbstractOffsetCalculator(float start, float duration, FloatCurve startValue) {
        this.start = start;
        this.duration = duration;
        this.startValue = startValue;
    }

    public abstract Vector3f getOffset(BehaviourTarget<?> target, float progress);

    /** The value at a time in seconds; a segment of no length is at its end from its start on. */
    public Vector3f sample(BehaviourTarget<?> target, float time) {
        // A zero or negative duration steps from 0 to 1 at start. E.g. start 1, duration 0.5, time
        // 1.25 gives progress 0.5; time 2 gives 2.
        float progress = duration > 0.0F ? (time - start) / duration : (time < start ? 0.0F : 1.0F);
        return getOffset(target, progress);
    }

    /** The time the segment ends, which is the time of its keyframe. */
    public float getKeyTime() {
        return start + duration;
    }

    /**
     * Progress is not clamped here, so subclasses treat anything outside 0 to 1 as the ends.
     */
    protected boolean atStart(float progress) {
        return progress <= 0.0F;
    }

    protected boolean atEnd(float progress) {
        return progress >= 1.0F;
    }
}
