/*
 * Answers cosmetic-armor queries for a player through the cosmetic armor API, and keeps a static
 * flag for whether that mod is present. checkLoaded must run before isCosmeticLoaded can report
 * true, since the flag starts false.
 */
package com.obretra.yesstevemodel;

import java.util.Optional;

import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.api.inventory.CAStacksBase;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public class CosmeticArmorHelper {
    private static final String COSMETIC_ARMOR_MOD_ID = "cosmeticarmorreworked";
    private static boolean cosmeticLoaded = false;

    public static void checkLoaded() {
        cosmeticLoaded = ModList.get().isLoaded(COSMETIC_ARMOR_MOD_ID);
    }

    public static boolean isCosmeticLoaded() {
        return cosmeticLoaded;
    }

    public static Optional<ItemStack> getCosmeticArmor(Player player, EquipmentSlot equipmentSlot) {
        // Slots where m_254934_ is false never yield a cosmetic stack.
        if (!equipmentSlot.m_254934_()) {
            return Optional.empty();
        }
        CAStacksBase caStacksClient = CosArmorAPI.getCAStacksClient(player.m_20148_());
        // A slot flagged by isSkinArmor yields f_41583_ rather than empty, so callers can tell it
        // apart from a slot with no cosmetic stack, which gives Optional.empty().
        if (caStacksClient.isSkinArmor(equipmentSlot.m_20749_())) {
            return Optional.of(ItemStack.f_41583_);
        }
        ItemStack stackInSlot = caStacksClient.getStackInSlot(equipmentSlot.m_20749_());
        return stackInSlot.m_41619_() ? Optional.empty() : Optional.of(stackInSlot);
    }
}
