/*
 * Looks through the entity's Curios "back" slot for a stack whose item is a Sophisticated
 * Backpacks BackpackItem, returning null when the entity has no Curios inventory or no such slot.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

public class BackpackLookup {

    private static final String BACK_SLOT = "back";

    @Nullable
    public static ItemStack getBackpack(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(handler -> handler.getStacksHandler(BACK_SLOT))
                .map(handler -> OptionalStackFilter.findMatching(handler, stack -> stack.m_41720_() instanceof BackpackItem))
                .orElse(null);
    }
}
