package net.minecraftforge.network;

public class NetworkEvent {
    protected NetworkEvent() {}
    public static class Context {
        protected Context() {}
        public java.util.concurrent.CompletableFuture<Void> enqueueWork(Runnable a0) { return null; }
        public net.minecraftforge.network.NetworkDirection getDirection() { return null; }
        public net.minecraft.network.Connection getNetworkManager() { return null; }
        public net.minecraft.server.level.ServerPlayer getSender() { return null; }
        public void setPacketHandled(boolean a0) {}
    }
}
