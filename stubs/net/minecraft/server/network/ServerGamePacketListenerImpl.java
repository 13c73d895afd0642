package net.minecraft.server.network;

public class ServerGamePacketListenerImpl implements net.minecraft.network.PacketListener {
    protected ServerGamePacketListenerImpl() {}
    public net.minecraft.network.Connection f_9742_;
}
