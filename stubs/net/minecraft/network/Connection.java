package net.minecraft.network;

public class Connection {
    protected Connection() {}
    public io.netty.channel.Channel channel() { return null; }
    public boolean m_129536_() { return false; }
    public void m_243124_(net.minecraft.network.protocol.Packet<?> a0, net.minecraft.network.PacketSendListener a1) {}
}
