package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * An object value of the scripts holding any values by name id. A map that is copied when stored
 * gives each holder its own members.
 */
public class ValueMap implements AnimationController2 {
    private final Int2ObjectOpenHashMap<Object> values = new Int2ObjectOpenHashMap<>();
    private final boolean copyOnStore;

    public ValueMap(boolean copyOnStore) {
        this.copyOnStore = copyOnStore;
    }

    @Override
    public Object get(int id) {
        return values.get(id);
    }

    @Override
    public void set(int id, Object value) {
        values.put(id, value);
    }

    @Override
    public AnimationController2 copy() {
        if (!copyOnStore) {
            // Without copying, every holder shares this one instance, so a write through any
            // holder shows in all of them.
            return this;
        }
        ValueMap result = new ValueMap(true);
        // A shallow copy: nested objects are still shared between the copies.
        result.values.putAll(values);
        return result;
    }
}
