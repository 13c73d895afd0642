// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

/** An entity left the client's view. */
public record ClientboundRemoveEntitiesPacket(int entityId) implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        // This stub carries one id, while the game's packet holds a list of ids.
        listener.handleRemoveEntity(this);
    }
}
