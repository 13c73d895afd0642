// Stand-in for Forge's net.minecraftforge.event.server.ServerAboutToStartEvent (host stub, see README).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** FORGE bus: the server is about to load its levels. */
public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
