package net.minecraft.world.item;

public class ItemStack implements net.minecraftforge.common.capabilities.ICapabilityProvider {
    protected ItemStack() {}
    public static net.minecraft.world.item.ItemStack f_41583_;
    public boolean canPerformAction(net.minecraftforge.common.ToolAction a0) { return false; }
    public int getEnchantmentLevel(net.minecraft.world.item.enchantment.Enchantment a0) { return 0; }
    public boolean m_150930_(net.minecraft.world.item.Item a0) { return false; }
    public boolean m_204117_(net.minecraft.tags.TagKey<net.minecraft.world.item.Item> a0) { return false; }
    public boolean m_41619_() { return false; }
    public static boolean m_41656_(net.minecraft.world.item.ItemStack a0, net.minecraft.world.item.ItemStack a1) { return false; }
    public net.minecraft.world.item.Item m_41720_() { return null; }
    public static boolean m_41728_(net.minecraft.world.item.ItemStack a0, net.minecraft.world.item.ItemStack a1) { return false; }
    public boolean m_41768_() { return false; }
    public int m_41776_() { return 0; }
    public int m_41779_() { return 0; }
    public net.minecraft.world.item.UseAnim m_41780_() { return null; }
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> a0, net.minecraft.core.Direction a1) { return null; }
}
