package net.minecraftforge.server;

public class ServerLifecycleHooks {
    protected ServerLifecycleHooks() {}
    public static net.minecraft.server.MinecraftServer getCurrentServer() { return null; }
}
