package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * The local player's synced variable store: the scripts write it, and a change makes
 * {@link PlayerAnimationStore#sendCurvesToServer()} send the values to the server once.
 */
public class CurveSyncState extends FloatMapAnimation {
    private final int key;
    private boolean dirty;

    public CurveSyncState(int key, Int2FloatOpenHashMap values) {
        super(values);
        this.key = key;
    }

    @Override
    public void set(int id, Object value) {
        float newValue = ValueConverter.toFloat(value);
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, so rewriting
        // NaN is no change, but flipping a zero's sign marks the store dirty.
        if (!values.containsKey(id) || Float.compare(values.get(id), newValue) != 0) {
            values.put(id, newValue);
            dirty = true;
        }
    }

    /** True when values changed since they were last taken for sending. */
    public boolean isDirty() {
        return dirty;
    }

    /** Takes the values for sending. */
    public CurveMapHolder getCurveMap() {
        // Cleared when the values are taken, so a later write marks the store dirty again. The
        // holder gets the live map, not a snapshot.
        dirty = false;
        return new CurveMapHolder(key, values);
    }

    public int getKey() {
        return key;
    }
}
