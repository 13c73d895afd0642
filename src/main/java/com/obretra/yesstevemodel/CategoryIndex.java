/*
 * Holds an immutable index of categories, each mapping to a set of names, plus an ordered list of
 * names. The constructor turns the given arrays into fastutil collections and wraps them as
 * unmodifiable, so the getters cannot be used to change them.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CategoryIndex {
    private final Map<String, Set<String>> categories;
    private final List<String> names;

    public CategoryIndex(Map<String, String[]> categories, String[] names) {
        // Each category's array becomes a hash set, so membership tests are fast but the array's
        // order is not kept.
        this.categories = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap((Map) categories.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> {
            return ObjectSets.unmodifiable(ObjectOpenHashSet.of((String[]) entry.getValue()));
        }))));
        // The name list keeps the array's order and any repeated entries.
        this.names = ObjectLists.unmodifiable(ObjectArrayList.of(names));
    }

    public Map<String, Set<String>> getCategories() {
        return this.categories;
    }

    public List<String> getNames() {
        return this.names;
    }
}
