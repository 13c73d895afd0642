// Stand-in for Minecraft's net.minecraft.world.item.ShieldItem (host stub, see README).
package net.minecraft.world.item;

/** A shield: raised (used) to block. */
public class ShieldItem extends Item {
    public ShieldItem(Properties properties) { super(properties); }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }
}
