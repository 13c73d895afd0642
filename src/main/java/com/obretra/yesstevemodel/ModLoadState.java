package com.obretra.yesstevemodel;

import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Curios gate. Curios' classes are reached only when Curios is loaded.
 */
public final class ModLoadState {
    private static final String CURIOS_ID = "curios";

    private ModLoadState() {
    }

    public static boolean isLoaded() {
        return ModList.get().isLoaded(CURIOS_ID);
    }

    /** Whether the entity's curio slot type of that name holds one of the items. */
    public static Object lookup(LivingEntity entity, String slot, Set<Item> items) {
        // Checked before any CuriosApi call, so Curios classes are only reached when Curios is
        // loaded.
        if (!isLoaded()) {
            return false;
        }
        // No curios inventory, no slot type of that name, or no matching stack all give false.
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(inventory -> inventory.getStacksHandler(slot))
                .map(handler -> OptionalStackFilter.findMatching(handler, stack -> items.contains(stack.m_41720_())) != null)
                .orElse(false);
    }
}
