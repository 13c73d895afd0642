// Stand-in for Minecraft's net.minecraft.network.PacketListener (host stub, see README).
package net.minecraft.network;

/** The receiving end of a connection. */
public interface PacketListener {
    /** isAcceptingMessages */
    boolean m_6198_();

    /** Called when the connection closes. */
    default void onDisconnect(String reason) {
    }
}
