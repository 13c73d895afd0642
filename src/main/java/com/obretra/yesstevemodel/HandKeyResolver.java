package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The tool kind of the item in a hand as a hold rule key: "hold_mainhand:sword" for any
 * "..._sword" item, likewise axe, pickaxe, shovel, hoe, and shield and trident by their own id.
 */
public final class HandKeyResolver {
    /**
     * Matched on the id's path only, so an item of any namespace counts, e.g. iron_sword or
     * netherite_pickaxe.
     */
    private static final String[] KINDS = {"pickaxe", "sword", "axe", "shovel", "hoe", "shield", "trident"};

    private HandKeyResolver() {
    }

    /** The key, or an empty string when the item is of no known kind. */
    public static String resolve(String prefix, LivingEntity entity, InteractionHand hand) {
        ItemStack stack = entity.m_21120_(hand);
        if (stack.m_41619_()) {
            return "";
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) {
            return "";
        }
        String path = id.m_135815_();
        for (String kind : KINDS) {
            // The whole path or an underscore-separated suffix, so netherite_pickaxe gives pickaxe
            // and never axe.
            if (path.equals(kind) || path.endsWith("_" + kind)) {
                return prefix + kind;
            }
        }
        return "";
    }
}
