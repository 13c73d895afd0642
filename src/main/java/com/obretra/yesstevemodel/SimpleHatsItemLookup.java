package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The Simple Hats hat an entity wears: Simple Hats puts hats into the Curios "head" slot. Only
 * reached through SimpleHatsCompat once Simple Hats is loaded.
 */
public final class SimpleHatsItemLookup {
    private static final String HEAD_SLOT = "head";

    private SimpleHatsItemLookup() {
    }

    /** The first Simple Hats item in the entity's head slot, or null when there is none. */
    @Nullable
    public static ItemStack getHatStack(LivingEntity livingEntity) {
        // Null when the entity has no Curios inventory, no head slot, or no hat in that slot.
        return CuriosApi.getCuriosInventory(livingEntity)
                .flatMap(inventory -> inventory.getStacksHandler(HEAD_SLOT))
                .map(handler -> OptionalStackFilter.findMatching(handler, SimpleHatsItemLookup::isHat))
                .orElse(null);
    }

    private static boolean isHat(ItemStack stack) {
        // Empty stacks are skipped. An item counts as a hat by its registry namespace alone.
        return !stack.m_41619_() && "simplehats".equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135827_());
    }
}
