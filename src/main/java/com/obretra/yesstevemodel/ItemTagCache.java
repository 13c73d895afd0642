/*
 * Per-thread scratch collections for items and item tags, each created lazily with capacity 16 on
 * a thread's first get.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ItemTagCache {

    /**
     * Reference collections compare entries by identity (==) rather than equals; callers sharing
     * one thread must clear them between uses.
     */
    public static final ThreadLocal<ReferenceOpenHashSet<Item>> itemSetCache = ThreadLocal.withInitial(() -> new ReferenceOpenHashSet(16));

    public static final ThreadLocal<ReferenceArrayList<TagKey<Item>>> tagListCache = ThreadLocal.withInitial(() -> {
        return new ReferenceArrayList(16);
    });
}
