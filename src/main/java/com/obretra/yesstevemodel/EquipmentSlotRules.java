package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The pack's armor rules: animation names "armor_&lt;slot&gt;$&lt;item id&gt;" (slot names head,
 * chest, legs, feet), matched against the item worn in the slot.
 */
public class EquipmentSlotRules {
    private final ObjectOpenHashSet<String> keys = new ObjectOpenHashSet<>();

    public void dispatchEvent(String name) {
        // Index 6 is the first character after "armor_", so the '$' must follow a slot name of at
        // least one character. In "armor_head$x" it sits at 10.
        if (name.startsWith("armor_") && name.indexOf('$') > 6) {
            keys.add(name);
        }
    }

    /** The rule for the item in the slot, empty when there is none. */
    public String resolveKey(LivingEntity entity, EquipmentSlot slot) {
        // Without any rules the equipped item is not looked up at all.
        if (keys.isEmpty()) {
            return "";
        }
        ItemStack stack = ChestItemHelper.getEquippedItem(entity, slot);
        if (stack.m_41619_()) {
            return "";
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String key = "armor_" + slot.m_20751_() + "$" + id;
        // An unregistered item has no id and yields empty.
        return id != null && keys.contains(key) ? key : "";
    }
}
