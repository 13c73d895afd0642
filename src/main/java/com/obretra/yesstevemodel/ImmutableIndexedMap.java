/*
 * A read-only Map built from parallel key and value arrays that holds the data twice. An array map
 * and two positional lists keep the given order for iteration and index access, while a hash map
 * copy answers size, membership and get. Both constructors fill all four fields, and put, remove,
 * putAll and clear throw UnsupportedOperationException.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 不可修改的有序映射表实现。
 * <p>
 * 该类通过封装两个底层映射（一个维护插入顺序，一个提供快速查找）为外部提供统一的只读视图，
 * 既能像 LinkedHashMap 一样按插入顺序遍历，又能像 HashMap 一样高效地检索键值。
 * <p>
 * 所有修改操作（put、remove、putAll、clear）均抛出 UnsupportedOperationException， 确保映射的不可变性。
 *
 * @param <K> 键的类型
 * @param <V> 值的类型
 */
public class ImmutableIndexedMap<K, V> implements Map<K, V> {

    /**
     * 按插入顺序排列的键列表（不可修改），支持通过索引快速访问对应的键。
     */
    private final ObjectList<K> keys;

    /**
     * 按插入顺序排列的值列表（不可修改），支持通过索引快速访问对应的值。
     */
    private final ObjectList<V> values;

    /**
     * 底层使用 fastutil 的 Object2ObjectArrayMap，用于维护键值对的插入顺序。 该实现在元素数量较少时性能优异（避免哈希计算开销）。
     */
    private final Object2ObjectArrayMap<K, V> arrayMap;

    /**
     * 底层使用 fastutil 的 Object2ObjectOpenHashMap，用于提供高效的哈希查找能力。 内部持有与 arrayMap 相同的数据。
     */
    private final Object2ObjectOpenHashMap<K, V> hashMap;

    /**
     * 构造一个不可修改的有序映射表。
     *
     * @param keysArray   键数组，顺序即为映射表的初始顺序
     * @param valuesArray 值数组，必须与 keysArray 一一对应
     */
    public ImmutableIndexedMap(K[] keysArray, V[] valuesArray) {
        // ObjectArrayList.wrap and the array-map constructor use the given arrays as backing
        // storage instead of copying them, so the lists and arrayMap share keysArray and
        // valuesArray. The array map also rejects arrays of different lengths.
        this.keys = ObjectLists.unmodifiable(ObjectArrayList.wrap(keysArray));
        this.values = ObjectLists.unmodifiable(ObjectArrayList.wrap(valuesArray));
        this.arrayMap = new Object2ObjectArrayMap<>(keysArray, valuesArray);
        // The hash map is filled by iterating arrayMap. If a key appears twice, the later value
        // wins here, so get and size see distinct keys while getKeys keeps every entry.
        this.hashMap = new Object2ObjectOpenHashMap(this.arrayMap);
    }

    /**
     * 通过现有的有序映射构造不可修改的复制体。
     *
     * @param sourceMap 源映射，必须是 Object2ObjectArrayMap 实例
     */
    public ImmutableIndexedMap(Object2ObjectArrayMap<K, V> sourceMap) {
        // toArray snapshots the source's keys and values in its index order, so position i of both
        // arrays is one entry, and later changes to sourceMap don't reach this map.
        Object[] keysArray = sourceMap.keySet().toArray(new Object[0]);
        Object[] valuesArray = sourceMap.values().toArray(new Object[0]);
        this.keys = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.wrap(keysArray));
        this.values = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.wrap(valuesArray));
        this.arrayMap = new Object2ObjectArrayMap(keysArray, valuesArray);
        this.hashMap = new Object2ObjectOpenHashMap(this.arrayMap);
    }

    @Override
    public int size() {
        return hashMap.size();
    }

    /**
     * Positional access follows construction order. An index outside the list's range throws from
     * the list.
     */
    public K getKey(int index) {
        return keys.get(index);
    }

    public List<K> getKeys() {
        return keys;
    }

    public V getValue(int index) {
        return values.get(index);
    }

    public List<V> getValues() {
        return values;
    }

    @Override
    public boolean isEmpty() {
        return hashMap.isEmpty();
    }

    @Override
    public boolean containsKey(Object o) {
        return hashMap.containsKey(o);
    }

    @Override
    public boolean containsValue(Object o) {
        return hashMap.containsValue(o);
    }

    /**
     * Lookups go through the hash copy, while keySet, values and entrySet below come from arrayMap
     * so that iteration keeps construction order.
     */
    @Override
    public V get(Object o) {
        return hashMap.get(o);
    }

    @Override
    @Nullable
    public V put(K k, V v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(@NotNull Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    @NotNull
    public Set<K> keySet() {
        return arrayMap.keySet();
    }

    @Override
    @NotNull
    public Collection<V> values() {
        return arrayMap.values();
    }

    @Override
    @NotNull
    public Set<Entry<K, V>> entrySet() {
        return arrayMap.entrySet();
    }
}
