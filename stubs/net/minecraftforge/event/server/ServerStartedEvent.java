// Stand-in for Forge's net.minecraftforge.event.server.ServerStartedEvent (host stub, see README).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** FORGE bus: the server has started. */
public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
