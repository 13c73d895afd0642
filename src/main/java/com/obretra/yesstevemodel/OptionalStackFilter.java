package com.obretra.yesstevemodel;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Searches the stacks of one Curios slot type.
 */
public final class OptionalStackFilter {
    private OptionalStackFilter() {
    }

    /** The first stack of the slot type that the filter accepts, or null. */
    @Nullable
    public static ItemStack findMatching(ICurioStacksHandler handler, Predicate<ItemStack> filter) {
        IDynamicStackHandler stacks = handler.getStacks();
        // Every slot is tested, including empty stacks, so the filter must itself reject
        // ItemStack.EMPTY if needed. With no slots, the result is null.
        for (int slot = 0; slot < stacks.getSlots(); slot++) {
            ItemStack stack = stacks.getStackInSlot(slot);
            if (filter.test(stack)) {
                return stack;
            }
        }
        return null;
    }
}
