/*
 * Builds, for the key at a given index in a list, the offset calculator that covers the span from
 * the previous key to that key. LINEAR, CATMULL_ROM and STEP each select one of these builders.
 * Index 0 has no previous key, so every builder returns a single-point calculator at the first
 * key's time.
 */
package com.obretra.yesstevemodel;

import java.util.List;

public interface KeyFrameType {
    KeyFrameType LINEAR = KeyFrameType::linearFrame;
    KeyFrameType CATMULL_ROM = KeyFrameType::catmullRomFrame;
    /** Step: a key holds its value until the next key. */
    KeyFrameType STEP = KeyFrameType::stepFrame;

    AbstractOffsetCalculator buildKeyFrame(List<BoundsPair> keys, int index);

    static DualPointOffset firstFrame(List<BoundsPair> keys) {
        BoundsPair first = keys.get(0);
        return new DualPointOffset(first.getTime(), first.getPreCurve(), first.getPostCurve());
    }

    static AbstractOffsetCalculator linearFrame(List<BoundsPair> keys, int index) {
        if (index == 0) {
            return firstFrame(keys);
        }

        BoundsPair start = keys.get(index - 1);
        BoundsPair end = keys.get(index);

        // The span starts at the start key's time and lasts the gap to the end key. For example,
        // keys at 0.5 and 2.0 give start 0.5 and duration 1.5.
        return new LinearKeyFrame(start.getTime(), end.getTime() - start.getTime(),
            start.getPostCurve(), end.getPreCurve(), end.getPostCurve());
    }

    static AbstractOffsetCalculator stepFrame(List<BoundsPair> keys, int index) {
        if (index == 0) {
            return firstFrame(keys);
        }
        BoundsPair end = keys.get(index);
        // Placed at the end key's time, with the previous key's post curve as the value before
        // that time.
        return new DualPointOffset(end.getTime(), keys.get(index - 1).getPostCurve(), end.getPostCurve());
    }

    static AbstractOffsetCalculator catmullRomFrame(List<BoundsPair> keys, int index) {
        if (index == 0) {
            return firstFrame(keys);
        }

        // Neighbours are clamped to the list. At index 1, previous is key 0, the same key as
        // start. At the last index, next is the end key itself, so no lookup leaves range.
        BoundsPair previous = keys.get(Math.max(0, index - 2));
        BoundsPair start = keys.get(index - 1);
        BoundsPair end = keys.get(index);
        BoundsPair next = keys.get(Math.min(keys.size() - 1, index + 1));

        return new TransformBlend(start.getTime(), end.getTime() - start.getTime(),
            previous.getPostCurve(), start.getPostCurve(), end.getPreCurve(),
            next.getPreCurve(), end.getPostCurve());
    }
}
