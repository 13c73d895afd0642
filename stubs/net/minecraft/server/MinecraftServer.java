package net.minecraft.server;

public class MinecraftServer {
    protected MinecraftServer() {}
    public void execute(Runnable a0) {}
    public net.minecraft.commands.CommandSourceStack m_129893_() { return null; }
    public net.minecraft.server.players.PlayerList m_6846_() { return null; }
}
