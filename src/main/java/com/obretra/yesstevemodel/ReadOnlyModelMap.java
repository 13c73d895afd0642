/*
 * Copies the given map into a fastutil hash map and wraps it as unmodifiable, so later changes to
 * the caller's map do not show here.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ReadOnlyModelMap {
    private final Map<String, AnimationClip> controllers;

    public ReadOnlyModelMap(Map<String, AnimationClip> map) {
        this.controllers = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap(map));
    }

    public Map<String, AnimationClip> getControllers() {
        return this.controllers;
    }
}
