package net.minecraft.network;

public interface PacketListener {
    default boolean m_6198_() { return false; }
}
