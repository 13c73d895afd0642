// Stand-in for Minecraft's net.minecraft.world.item.FishingRodItem (host stub, see README).
package net.minecraft.world.item;

import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/** A fishing rod: it can cast (Forge's tool action). */
public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) { super(properties); }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ToolActions.FISHING_ROD_CAST; }
}
