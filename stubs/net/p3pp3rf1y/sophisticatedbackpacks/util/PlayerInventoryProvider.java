package net.p3pp3rf1y.sophisticatedbackpacks.util;

public class PlayerInventoryProvider {
    protected PlayerInventoryProvider() {}
    public static net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider get() { return null; }
    public java.util.Optional<net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryHandler> getBackpackFromRendered(net.minecraft.world.entity.player.Player a0) { return null; }
}
