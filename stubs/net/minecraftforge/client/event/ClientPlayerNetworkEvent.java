package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
    protected ClientPlayerNetworkEvent() {}
    public static class LoggingIn {
        protected LoggingIn() {}
    }
    public static class LoggingOut {
        protected LoggingOut() {}
    }
}
