/*
 * Records registered "tac:" keys carrying a "$"-separated item id, then rebuilds a variant key
 * from a model key and a stack's gun id. It returns that key only if it was registered exactly.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class ModelIdFilter {

    private static final String EMPTY = "";

    private final ObjectOpenHashSet<String> validKeys;

    private final ObjectOpenHashSet<ResourceLocation> allowedItems;

    public ModelIdFilter() {
        this.validKeys = new ObjectOpenHashSet<>();
        this.allowedItems = new ObjectOpenHashSet<>();
    }

    public void register(String key) {
        // Keys without the "tac:" prefix or a "$" are ignored.
        if (!key.startsWith("tac:") || !key.contains("$")) {
            return;
        }
        // The split yields at most two parts, so "tac:a$b$c" gives an item part of "b$c". A key
        // ending in "$" yields a single part and is dropped.
        String[] parts = StringUtils.split(key, "$", 2);
        if (parts.length < 2) {
            return;
        }
        String itemId = parts[1];
        // The full key and its item id are stored only when the item part passes the
        // resource-location check.
        if (ResourceLocation.m_135830_(itemId)) {
            this.validKeys.add(key);
            this.allowedItems.add(new ResourceLocation(itemId));
        }
    }

    public String resolveVariantKey(ItemStack itemStack, String modelKey) {
        if (itemStack.m_41619_()) {
            return "";
        }
        ResourceLocation gunId = GunItemIds.getId(itemStack);
        // The gun id lookup comes first, and the ammo lookup is tried only when it returns null.
        if (gunId == null && (gunId = AmmoItemIds.getGunItemId(itemStack)) == null) {
            return "";
        }
        if (this.allowedItems.contains(gunId)) {
            // The model key's last character is dropped before "$" and the id are appended, so an
            // empty model key makes substring throw.
            String variantKey = modelKey.substring(0, modelKey.length() - 1) + "$" + gunId;
            if (this.validKeys.contains(variantKey)) {
                return variantKey;
            }
        }
        return "";
    }
}
