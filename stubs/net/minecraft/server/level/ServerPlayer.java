package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    protected ServerPlayer() {}
    public net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_;
    public net.minecraft.server.level.ServerLevel m_284548_() { return null; }
}
