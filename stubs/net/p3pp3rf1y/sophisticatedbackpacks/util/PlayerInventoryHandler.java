// Stand-in for Sophisticated Backpacks' net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryHandler (host stub, see README).
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import net.minecraft.world.item.ItemStack;

/** Where a player's backpack was found; the stand-in keeps the backpack stack itself. */
public class PlayerInventoryHandler {
    private final ItemStack backpack;

    public PlayerInventoryHandler(ItemStack backpack) {
        this.backpack = backpack;
    }

    public ItemStack getBackpack() { return backpack; }
}
