package net.minecraft.network.protocol;

public interface Packet<T extends net.minecraft.network.PacketListener> {
}
