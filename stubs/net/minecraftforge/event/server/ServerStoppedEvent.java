// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppedEvent (host stub, see README).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** FORGE bus: the server has stopped. */
public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
    }
}
