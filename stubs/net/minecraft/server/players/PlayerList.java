package net.minecraft.server.players;

public class PlayerList {
    protected PlayerList() {}
    public net.minecraft.server.level.ServerPlayer m_11259_(java.util.UUID a0) { return null; }
    public java.util.List<net.minecraft.server.level.ServerPlayer> m_11314_() { return null; }
}
