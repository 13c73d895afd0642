package net.minecraftforge.event.server;

public class ServerAboutToStartEvent {
    protected ServerAboutToStartEvent() {}
    public net.minecraft.server.MinecraftServer getServer() { return null; }
}
