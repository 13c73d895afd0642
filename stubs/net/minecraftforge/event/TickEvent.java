package net.minecraftforge.event;

public class TickEvent {
    protected TickEvent() {}
    public net.minecraftforge.event.TickEvent.Phase phase;
    public static class ClientTickEvent {
        protected ClientTickEvent() {}
    }
    public enum Phase {
        END;
    }
    public static class ServerTickEvent {
        protected ServerTickEvent() {}
        public net.minecraft.server.MinecraftServer getServer() { return null; }
    }
}
