// Stand-in for Forge's net.minecraftforge.client.event.ClientPlayerNetworkEvent (host stub, see README).
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraftforge.eventbus.api.Event;

/** FORGE bus, client: the local player logged in to or out of a server. */
public class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;
    private final Connection connection;

    public ClientPlayerNetworkEvent(LocalPlayer player, Connection connection) {
        this.player = player;
        this.connection = connection;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    public Connection getConnection() {
        return connection;
    }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player, Connection connection) {
            super(player, connection);
        }
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(LocalPlayer player, Connection connection) {
            super(player, connection);
        }
    }
}
