/*
 * Holds a read-only copy of a map from names to function definitions, so later changes to the
 * passed map do not show here.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

/**
 * 不可变的函数定义映射封装。
 */
public class EntryMapHolder {
    private final Map<String, FunctionDefinition> entries;

    public EntryMapHolder(Map<String, FunctionDefinition> map) {
        this.entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(map));
    }

    public Map<String, FunctionDefinition> getEntries() {
        return this.entries;
    }
}
