package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * The values of a variable store changed since the last time they were sent, by name id.
 */
public class ChangeLog {
    /** The size of the store the changes belong to. */
    public final int capacity;
    public final Int2FloatOpenHashMap values;

    public ChangeLog(int capacity, int expected) {
        this.capacity = capacity;
        // The expected count only sizes the map at first; it does not limit it.
        this.values = new Int2FloatOpenHashMap(expected);
    }
}
