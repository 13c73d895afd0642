// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundRespawnPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

/** The player respawned: the client replaces its local player with a new one under the same entity id. */
public record ClientboundRespawnPacket(int playerId) implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleRespawn(this);
    }
}
