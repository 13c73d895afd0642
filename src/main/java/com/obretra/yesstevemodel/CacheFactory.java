/*
 * Maps each bone of a layout from its id back to its name through NameIdRegistry and stores it in
 * a new hash map. ModelLayout caches that map.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

/**
 * Builds the value a {@link ModelLayout} caches on first use: its bones by bone name.
 */
public final class CacheFactory {
    private CacheFactory() {
    }

    public static Map<String, ModelConfig2> create(ModelLayout layout) {
        Object2ReferenceOpenHashMap<String, ModelConfig2> byName = new Object2ReferenceOpenHashMap<>();
        for (Int2ReferenceMap.Entry<ModelConfig2> entry : layout.getPartsById().int2ReferenceEntrySet()) {
            String name = NameIdRegistry.getName(entry.getIntKey());
            // An id the registry has no name for is dropped rather than stored under a null key.
            if (name != null) {
                byName.put(name, entry.getValue());
            }
        }
        return byName;
    }
}
