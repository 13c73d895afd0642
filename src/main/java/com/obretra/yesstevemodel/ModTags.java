package com.obretra.yesstevemodel;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * The mod's item tags. SLASH_BLADES: items held like SlashBlade blades besides SlashBlade's own
 * (data/yes_steve_model/tags/items/slash_blades.json; empty unless a data pack fills it).
 */
public final class ModTags {
    /**
     * The key only names the tag. Its items come from data packs when they load.
     */
    public static final TagKey<Item> SLASH_BLADES = TagKey.m_203882_(BuiltInRegistries.f_257033_.m_123023_(), new ResourceLocation(YesSteveModel.MOD_ID, "slash_blades"));

    private ModTags() {
    }
}
