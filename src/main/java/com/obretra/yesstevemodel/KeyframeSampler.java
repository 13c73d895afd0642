/*
 * Maps a progress value to a keyframe in a list ordered by a float key, where keyframe i covers
 * progress from the previous key (or start, for the first) up to its own key. A cursor of the
 * current index and its segment bounds persists between calls, so rising progress costs a check or
 * a short forward scan. A backward jump restarts from the first keyframe. Keys out of order are
 * caught only when a scan reaches them.
 */
package com.obretra.yesstevemodel;

import java.util.List;

public class KeyframeSampler<T> {
    private final List<T> keyframes;
    private final float start;
    private final float end;
    private final ToFloatFunction<T> keyFunction;
    private int currentIndex;
    private float segmentStart;
    private float segmentEnd;

    /**
     * An empty list fails on get(-1), and the check requires start <= first key <= last key.
     */
    public KeyframeSampler(List<T> keyframes, float start, ToFloatFunction<T> keyFunction) {
        this.keyframes = keyframes;
        this.start = start;
        this.end = keyFunction.apply(keyframes.get(keyframes.size() - 1));
        this.keyFunction = keyFunction;

        this.currentIndex = 0;
        this.segmentStart = start;
        this.segmentEnd = this.keyFunction.apply(keyframes.get(0));

        if (start > this.segmentEnd || start > this.end || this.segmentEnd > this.end) {
            throw new IllegalArgumentException();
        }
    }

    public T select(float progress) {
        if (this.keyframes.size() == 1) {
            return this.keyframes.get(0);
        }

        T value;

        // Moving backwards restarts at keyframe 0. If progress is still at or past the first key,
        // the recursive call scans forward from there.
        if (progress < this.segmentStart) {
            value = this.keyframes.get(0);
            if (this.currentIndex != 0) {
                this.currentIndex = 0;
                this.segmentStart = this.start;
                this.segmentEnd = this.keyFunction.apply(value);
                if (progress >= this.segmentEnd) {
                    value = select(progress);
                }
            }
        } else if (progress == this.segmentStart || progress < this.segmentEnd || this.segmentEnd == this.end) {
            // The cached segment still holds, including when it already ends at the last key,
            // which then covers any later progress.
            value = this.keyframes.get(this.currentIndex);
        } else if (progress >= this.end) {
            value = this.keyframes.get(this.keyframes.size() - 1);

            float previousKey = this.keyFunction.apply(this.keyframes.get(this.keyframes.size() - 2));
            float lastKey = this.keyFunction.apply(value);

            if (previousKey > lastKey) {
                throw new IllegalArgumentException();
            }

            this.currentIndex = this.keyframes.size() - 1;
            this.segmentStart = previousKey;
            this.segmentEnd = lastKey;
        } else {
            // With start 0, keys 1, 2 and 4, and the cursor on [0, 1), progress 3 passes key 2 and
            // stops at key 4: the third keyframe is returned and the segment becomes [2, 4). The
            // loop always stops, since progress is below the last key here.
            float previousKey = this.segmentEnd;
            int index = this.currentIndex + 1;
            while (true) {
                value = this.keyframes.get(index);
                float key = this.keyFunction.apply(value);

                if (previousKey > key) {
                    throw new IllegalArgumentException();
                }

                if (progress < key) {
                    this.currentIndex = index;
                    this.segmentStart = previousKey;
                    this.segmentEnd = key;
                    break;
                }

                previousKey = key;
                index++;
            }
        }

        return value;
    }

    public float getStart() {
        return this.start;
    }

    public float getEnd() {
        return this.end;
    }

    @FunctionalInterface
    public interface ToFloatFunction<T> {
        float apply(T value);
    }
}
