// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (host stub, see README).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/** Armour worn in one slot (the stand-in drops material and defence). */
public class ArmorItem extends Item {
    private final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot, Properties properties) {
        super(properties);
        this.slot = slot;
    }

    public EquipmentSlot m_40402_() { return slot; } // getEquipmentSlot
}
