// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundSetPassengersPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

/** The ids of a vehicle's passengers, in order. */
public record ClientboundSetPassengersPacket(int vehicle, List<Integer> passengers) implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleSetPassengers(this);
    }
}
