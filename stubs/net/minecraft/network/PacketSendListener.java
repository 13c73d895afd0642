package net.minecraft.network;

public interface PacketSendListener {
    void m_243096_();
    net.minecraft.network.protocol.Packet<?> m_243103_();
}
