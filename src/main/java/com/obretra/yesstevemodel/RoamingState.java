/*
 * Stores float values by integer key and tracks which keys change. set converts the value, ignores
 * writes that leave it equal and adds the key to changedKeys. While changedKeys holds at most 64
 * keys, it also logs the value into the current ChangeLog and marks the state dirty. takeHistory
 * hands over that log, starts a fresh one and clears dirty. Keys are never removed from
 * changedKeys.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.function.Consumer;

public class RoamingState implements AnimationController2 {
    public static final int MAX_CHANGES = 64;

    public static final int DEFAULT_CAPACITY = 32;

    private final Int2FloatOpenHashMap values;

    private final IntOpenHashSet changedKeys;

    private final int capacity;

    private ChangeLog history;

    private boolean dirty = false;

    public RoamingState(int capacity, Int2FloatOpenHashMap values) {
        this.history = new ChangeLog(capacity, 4);
        this.values = values;
        // Seeded with every key present at construction. Those keys count toward MAX_CHANGES and
        // are reported by forEachChangedKey even if never set.
        this.changedKeys = new IntOpenHashSet(values.keySet());
        this.capacity = capacity;
    }

    @Override
    public Object get(int key) {
        return this.values.get(key);
    }

    @Override
    public void set(int key, Object value) {
        float floatValue = ValueConverter.toFloat(value);
        // put returns the previous value, or the map's default return value for an absent key, so
        // a new key set to that value counts as unchanged. A NaN never compares equal, so it is
        // always recorded.
        if (floatValue == this.values.put(key, floatValue)) {
            return;
        }
        this.changedKeys.add(key);
        // Once more than 64 distinct keys have changed, further changes still update values but
        // are neither logged nor mark the state dirty.
        if (this.changedKeys.size() > MAX_CHANGES) {
            return;
        }
        this.history.values.put(key, floatValue);
        this.dirty = true;
    }

    @Override
    public AnimationController2 copy() {
        // The copy is a ValueMap, not a RoamingState, so it carries no change tracking.
        ValueMap result = new ValueMap(true);
        for (Int2FloatMap.Entry entry : this.values.int2FloatEntrySet()) {
            result.set(entry.getIntKey(), Float.valueOf(entry.getFloatValue()));
        }
        return result;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public ChangeLog takeHistory() {
        ChangeLog history = this.history;
        // The fresh log receives the old log's entry count as its second argument.
        this.history = new ChangeLog(this.capacity, history.values.size());
        this.dirty = false;
        return history;
    }

    public void forEachChangedKey(Consumer<String> consumer) {
        for (Integer key : this.changedKeys) {
            String name = NameIdRegistry.getName(key.intValue());
            // Keys with no registered name are skipped.
            if (name == null) {
                continue;
            }
            consumer.accept(name);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("roaming{");
        boolean first = true;
        for (Int2FloatMap.Entry e : this.values.int2FloatEntrySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            // Keys with no registered name print as null.
            sb.append(String.format("%s=%s", NameIdRegistry.getName(e.getIntKey()), Float.valueOf(e.getFloatValue())));
        }
        sb.append("}");
        return sb.toString();
    }
}
