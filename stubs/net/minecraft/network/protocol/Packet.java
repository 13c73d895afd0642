// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (host stub, see README).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A game packet, handled by the receiving side's listener. */
public interface Packet<T extends PacketListener> {
    /** handle */
    void m_5797_(T listener);
}
