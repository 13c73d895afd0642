// Stand-in for Minecraft's net.minecraft.network.PacketSendListener (host stub, see README).
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;

/** Told whether a sent packet went out; on failure it may give a packet to send instead. */
public interface PacketSendListener {
    /** onSuccess */
    default void m_243096_() {
    }

    /** onFailure: a packet to send instead, or null */
    default Packet<?> m_243103_() {
        return null;
    }
}
