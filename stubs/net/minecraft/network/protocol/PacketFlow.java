// Stand-in for Minecraft's net.minecraft.network.protocol.PacketFlow (host stub, see README).
package net.minecraft.network.protocol;

/** Which way packets flow into a connection end. */
public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND
}
