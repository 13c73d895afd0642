// Stand-in for Sophisticated Backpacks' net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider (host stub, see README).
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import java.util.Optional;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

/** Finds a player's backpacks; the stand-in looks in the chest armor slot only. */
public class PlayerInventoryProvider {
    private static final PlayerInventoryProvider INSTANCE = new PlayerInventoryProvider();

    private PlayerInventoryProvider() {}

    public static PlayerInventoryProvider get() { return INSTANCE; }

    /** The backpack that would be drawn on the player, if any. */
    public Optional<PlayerInventoryHandler> getBackpackFromRendered(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_41720_() instanceof BackpackItem ? Optional.of(new PlayerInventoryHandler(chest)) : Optional.empty();
    }
}
