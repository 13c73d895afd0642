package net.minecraft.world.item;

public class CrossbowItem extends net.minecraft.world.item.Item {
    protected CrossbowItem() {}
    public static boolean m_40932_(net.minecraft.world.item.ItemStack a0) { return false; }
}
