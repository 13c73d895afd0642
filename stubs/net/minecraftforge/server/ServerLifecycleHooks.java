// Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks (host stub, see README).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

/** The running (integrated) server, or null when none runs. */
public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
