package net.minecraft.world.item;

public class ArmorItem extends net.minecraft.world.item.Item {
    protected ArmorItem() {}
    public net.minecraft.world.entity.EquipmentSlot m_40402_() { return null; }
}
