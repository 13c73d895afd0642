package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The extra chest slot of Elytra Slot, which wears the elytra in the Curios "back" slot type.
 * Curios' classes are reached only when the mod is loaded.
 */
public final class ChestSlotProvider {
    private static final String MOD_ID = "elytraslot";
    private static final String BACK_SLOT = "back";

    private ChestSlotProvider() {
    }

    /**
     * Check this before calling getChestSlotItem, which reaches Curios classes.
     */
    public static boolean isLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    /** The elytra worn in one of the entity's back slots, or the empty stack. */
    public static ItemStack getChestSlotItem(LivingEntity livingEntity) {
        // Empty when the entity has no Curios inventory or no "back" slot type. The elytra is
        // matched by item identity.
        return CuriosApi.getCuriosInventory(livingEntity)
                .flatMap(inventory -> inventory.getStacksHandler(BACK_SLOT))
                .map(handler -> OptionalStackFilter.findMatching(handler, stack -> stack.m_41720_() == Items.f_42741_))
                .orElse(ItemStack.f_41583_);
    }
}
