package net.minecraftforge.network.simple;

public class SimpleChannel {
    protected SimpleChannel() {}
    public <M> void registerMessage(int a0, Class<M> a1, java.util.function.BiConsumer<M,net.minecraft.network.FriendlyByteBuf> a2, java.util.function.Function<net.minecraft.network.FriendlyByteBuf,M> a3, java.util.function.BiConsumer<M,java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context>> a4, java.util.Optional<net.minecraftforge.network.NetworkDirection> a5) {}
    public <M> void reply(M a0, net.minecraftforge.network.NetworkEvent.Context a1) {}
    public <M> void send(net.minecraftforge.network.PacketDistributor.PacketTarget a0, M a1) {}
    public <M> void sendToServer(M a0) {}
    public <M> net.minecraft.network.protocol.Packet<?> toVanillaPacket(M a0, net.minecraftforge.network.NetworkDirection a1) { return null; }
}
