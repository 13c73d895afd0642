package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class StringHasher {

    private StringHasher() {
    }

    /**
     * Parses ids such as "minecraft:arrow"; an id without a namespace gets "minecraft".
     */
    public static Collection<ResourceLocation> toResourceLocations(String[] ids) {
        List<ResourceLocation> list = new ArrayList<>(ids.length);
        for (String id : ids) {
            // A malformed id throws from the ResourceLocation constructor, and no list is
            // returned.
            list.add(new ResourceLocation(id));
        }
        return list;
    }

    /**
     * The hashed model id shown where a model has no display name: eight hex digits.
     */
    public static String hash(String modelId) {
        // %08x pads with leading zeros: 255 gives 000000ff.
        return String.format("%08x", PackIconResolver.hash(modelId));
    }
}
