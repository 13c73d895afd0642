package net.p3pp3rf1y.sophisticatedbackpacks.util;

public class PlayerInventoryHandler {
    protected PlayerInventoryHandler() {}
    public net.minecraft.world.item.ItemStack getBackpack() { return null; }
}
