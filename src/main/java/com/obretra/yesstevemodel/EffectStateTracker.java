package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

/**
 * Names of the model's "effect$&lt;mob effect id&gt;" animations, the rules for an active mob
 * effect.
 */
public class EffectStateTracker {
    private final ObjectOpenHashSet<String> keys = new ObjectOpenHashSet<>();

    /**
     * Only names with the "effect$" prefix are kept; any other name is ignored, and a repeated
     * name is stored once.
     */
    public void dispatchEvent(String name) {
        if (name.startsWith("effect$")) {
            keys.add(name);
        }
    }

    public boolean contains(String key) {
        return keys.contains(key);
    }
}
