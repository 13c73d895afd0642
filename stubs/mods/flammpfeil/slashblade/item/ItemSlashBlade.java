// Stand-in for SlashBlade's mods.flammpfeil.slashblade.item.ItemSlashBlade (host stub, see README).
package mods.flammpfeil.slashblade.item;

import net.minecraft.world.item.Item;

/** A SlashBlade sword item; its stacks carry CapabilitySlashBlade.BLADESTATE. */
public class ItemSlashBlade extends Item {
    public ItemSlashBlade(Item.Properties properties) {
        super(properties);
    }
}
