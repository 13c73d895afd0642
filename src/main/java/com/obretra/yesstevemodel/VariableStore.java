/*
 * Holds variable values by integer id in mutable boxes shared between two maps. valueMap creates a
 * box on demand for any id, while trimmedMap holds only the ids given to the last retainKeys call.
 * A value written through setValue is therefore visible through get only for ids in that key set.
 * Before any retainKeys call, get returns null for every id.
 */
package com.obretra.yesstevemodel;

import java.util.Iterator;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class VariableStore implements IndexedValueAccess, ValueHolder {

    private static final int DEFAULT_CAPACITY = 16;

    private final MetadataStore metadata;

    private final IntKeyedMap<ValueBox> valueMap;

    private IntKeyedMap<ValueBox> trimmedMap;

    // 单个变量值的可变容器
    private static class ValueBox {
        public Object value = null;
    }

    public VariableStore() {
        this.metadata = new MetadataStore();
        this.valueMap = new IntKeyedMap<>(DEFAULT_CAPACITY);
        this.trimmedMap = new IntKeyedMap<>();
    }

    @Override
    public Object getValue(int id) {
        // Reading an unknown id still inserts an empty box, which grows valueMap and makes the id
        // appear in forEachKey.
        return valueMap.computeIfAbsent(id, k -> new ValueBox()).value;
    }

    @Override
    public void setValue(int id, Object value) {
        valueMap.computeIfAbsent(id, k -> new ValueBox()).value = value;
    }

    @Override
    public Object get(int id) {
        // 使用修剪视图，仅访问键集声明的键
        ValueBox box = trimmedMap.get(id);
        return box != null ? box.value : null;
    }

    public MetadataStore getMetadata() {
        return metadata;
    }

    /**
     * 以键集重建变量表，所有值重置为空
     */
    public void retainKeys(@Nullable IntegerIterable keys) {
        valueMap.clear();
        IntKeyedMap<ValueBox> trimmed = new IntKeyedMap<>();
        if (keys != null) {
            for (int id : keys) {
                ValueBox box = new ValueBox();
                // Putting the same box in both maps keeps get and getValue in step for these ids.
                valueMap.put(id, box);
                trimmed.put(id, box);
            }
        }
        trimmed.trim();
        trimmedMap = trimmed;
    }

    public void forEachKey(Consumer<String> handler) {
        for (int id : valueMap.keySet()) {
            // Ids are passed as names from NameIdRegistry, including ids added only through
            // getValue or setValue.
            handler.accept(NameIdRegistry.getName(id));
        }
    }
}
