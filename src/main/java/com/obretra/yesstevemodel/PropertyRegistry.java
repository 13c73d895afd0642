/*
 * Maps property names to accessor objects keyed by the interned name index. Each accessor reads
 * and writes the value under that index in the property store of the RenderContext being
 * evaluated. clear drops every accessor, so later lookups build new ones.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyRegistry implements PropertyProvider, Resettable {
    private final Int2ReferenceOpenHashMap<IndexedProperty> properties = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        // One accessor per name index, created on first lookup
        return properties.computeIfAbsent(NameIdRegistry.intern(name), IndexedProperty::new);
    }

    @Override
    public void clear() {
        properties.clear();
    }

    private static class IndexedProperty implements Target {
        /**
         * The interned name index; the accessor holds no value itself.
         */
        private final int key;

        private IndexedProperty(int key) {
            this.key = key;
        }

        @Override
        public Object getValue(@NotNull EvaluationContext<?> context) {
            // Throws ClassCastException if the context entity is not a RenderContext.
            return ((RenderContext) context.getEntity()).getPropertyStore().getValue(this.key);
        }

        @Override
        public void setValue(@NotNull EvaluationContext<?> context, Object value) {
            ((RenderContext) context.getEntity()).getPropertyStore().setValue(this.key, value);
        }
    }
}
