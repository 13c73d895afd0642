/*
 * Hands out one resolver per property name, keyed by the name's interned int id. Each resolver
 * reads its value only at evaluation time, from the entity's RenderContext.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyCache implements PropertyProvider, PropertyLookup {
    private final Int2ReferenceOpenHashMap<CachedValue> cache = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        // Repeated names return the same CachedValue until clear() empties the map.
        return this.cache.computeIfAbsent(NameIdRegistry.intern(name), CachedValue::new);
    }

    @Override
    public void clear() {
        this.cache.clear();
    }

    private static class CachedValue implements Resolver {
        private final int key;

        private CachedValue(int key) {
            this.key = key;
        }

        @Override
        public Object resolve(@NotNull EvaluationContext<?> context) {
            // The entity must be a RenderContext or the cast throws. When it has no values, the
            // result is null.
            IndexedAccessor values = ((RenderContext) context.getEntity()).getValues();
            return values != null ? values.get(this.key) : null;
        }
    }
}
