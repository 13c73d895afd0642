package net.minecraft.client.multiplayer;

public class ClientPacketListener implements net.minecraft.network.PacketListener {
    protected ClientPacketListener() {}
    public net.minecraft.network.Connection m_104910_() { return null; }
}
