package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * A map keyed by int ids, such as interned names.
 */
public class IntKeyedMap<V> extends Int2ObjectOpenHashMap<V> {
    public IntKeyedMap() {
    }

    /**
     * expected is the entry count the table is sized for up front.
     */
    public IntKeyedMap(int expected) {
        super(expected);
    }
}
