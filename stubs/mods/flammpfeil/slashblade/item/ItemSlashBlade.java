package mods.flammpfeil.slashblade.item;

public class ItemSlashBlade extends net.minecraft.world.item.Item {
    protected ItemSlashBlade() {}
}
