// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

/** An entity's synced data (see Entity.packEntityData): shared flags, and for living entities their flags and health. */
public record ClientboundSetEntityDataPacket(int id, byte sharedFlags, byte livingFlags, float health)
        implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleSetEntityData(this);
    }
}
