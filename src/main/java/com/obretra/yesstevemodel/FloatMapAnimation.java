package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * A synced variable store of a model context: float values by interned name id, as received from
 * the server. The scripts read it as an object value.
 */
public class FloatMapAnimation implements AnimationController2 {
    protected Int2FloatOpenHashMap values;

    public FloatMapAnimation(Int2FloatOpenHashMap values) {
        this.values = values;
    }

    @Override
    public Object get(int id) {
        // A missing id gives null rather than 0, so scripts can tell an unset variable apart, for
        // example with ??.
        return values.containsKey(id) ? values.get(id) : null;
    }

    @Override
    public void set(int id, Object value) {
        // Always stored as a float, converted by ValueConverter.
        values.put(id, ValueConverter.toFloat(value));
    }

    /** Replaces all values with a full map. */
    public void setValues(Int2FloatOpenHashMap values) {
        // The given map is kept as it is, so later writes through set change that same map.
        this.values = values;
    }

    /** Applies changed values on top of the current ones. */
    public void putValues(Int2FloatMap changes) {
        values.putAll(changes);
    }

    public Int2FloatOpenHashMap getValues() {
        return values;
    }
}
