// Stand-in for Minecraft's net.minecraft.world.item.BowItem (host stub, see README).
package net.minecraft.world.item;

/** A bow: drawn (used) until released. */
public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }
}
