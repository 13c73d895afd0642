// Stand-in for Forge's net.minecraftforge.event.server.ServerStartingEvent (host stub, see README).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** FORGE bus: the server is starting. */
public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
