// Stand-in for Minecraft's net.minecraft.world.item.CrossbowItem (host stub, see README).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * The use time ignores Quick Charge, which in the game cuts 5 ticks a level.
 */
public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) { super(properties); }

    /** isCharged: the stack's "Charged" flag */
    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Charged");
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.CROSSBOW; }

    /** Pull time plus 3 ticks, as in the game (25 ticks without Quick Charge). */
    @Override
    public int m_8105_(ItemStack stack) { return 28; }
}
