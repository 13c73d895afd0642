/*
 * Chooses which ItemStack a living entity presents in an equipment slot. For players, a cosmetic
 * armor stack from CosmeticArmorHelper can take precedence over the real slot when that
 * integration reports itself loaded. getChestItem instead walks several chest sources and accepts
 * only a stack of Items.f_42741_.
 */
package com.obretra.yesstevemodel;

import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ChestItemHelper {

    /**
     * The cosmetic lookup runs only when equipmentSlot.m_254934_() is true and the entity is a
     * Player; an empty Optional from it falls back to the entity's own slot through m_6844_.
     */
    public static ItemStack getEquippedItem(LivingEntity livingEntity, EquipmentSlot equipmentSlot) {
        if (!equipmentSlot.m_254934_() || !(livingEntity instanceof Player)) {
            return livingEntity.m_6844_(equipmentSlot);
        }
        Player player = (Player) livingEntity;
        if (CosmeticArmorHelper.isCosmeticLoaded()) {
            Optional<ItemStack> cosmetic = CosmeticArmorHelper.getCosmeticArmor(player, equipmentSlot);
            if (cosmetic.isPresent()) {
                return cosmetic.get();
            }
        }
        return livingEntity.m_6844_(equipmentSlot);
    }

    /**
     * Sources are checked in fixed order: the player's cosmetic chest slot, then the
     * ChestSlotProvider slot, then the vanilla chest slot. The first stack whose item is
     * Items.f_42741_ wins. If none matches, ItemStack.f_41583_ is returned, even when the chest
     * holds some other item.
     */
    public static ItemStack getChestItem(LivingEntity livingEntity) {
        if (livingEntity instanceof Player) {
            Player player = (Player) livingEntity;
            if (CosmeticArmorHelper.isCosmeticLoaded()) {
                Optional<ItemStack> cosmetic = CosmeticArmorHelper.getCosmeticArmor(player, EquipmentSlot.CHEST);
                if (cosmetic.isPresent() && cosmetic.get().m_41720_() == Items.f_42741_) {
                    return cosmetic.get();
                }
            }
        }
        // Applies to any living entity, not only players, and is consulted only when
        // ChestSlotProvider reports itself loaded.
        if (ChestSlotProvider.isLoaded()) {
            ItemStack chestItem = ChestSlotProvider.getChestSlotItem(livingEntity);
            if (chestItem.m_41720_() == Items.f_42741_) {
                return chestItem;
            }
        }
        ItemStack chestStack = livingEntity.m_6844_(EquipmentSlot.CHEST);
        if (chestStack.m_41720_() == Items.f_42741_) {
            return chestStack;
        }
        return ItemStack.f_41583_;
    }
}
