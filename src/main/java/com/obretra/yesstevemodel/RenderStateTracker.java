package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

/**
 * Names of the model's "passenger$&lt;entity id&gt;" animations, the rules for an entity carried
 * by this one.
 */
public class RenderStateTracker {
    private final ObjectOpenHashSet<String> keys = new ObjectOpenHashSet<>();

    public void dispatchEvent(String name) {
        if (name.startsWith("passenger$")) {
            keys.add(name);
        }
    }

    public boolean contains(String key) {
        return keys.contains(key);
    }
}
