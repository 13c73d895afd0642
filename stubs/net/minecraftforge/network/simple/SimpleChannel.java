// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (host stub, see README).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

/**
 * A mod channel: messages registered by index with encoder, decoder and handler. Sending writes
 * the index byte and the encoder's output into a FriendlyByteBuf, wrapped in a custom-payload
 * packet; the receiving connection hands the bytes back here, where the decoder makes a new
 * message object and the handler runs with a NetworkEvent.Context.
 */
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                              Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    /** Traffic since the start, by direction and message index: {sent, sent bytes, received, received bytes}. */
    private final Map<NetworkDirection, Map<Integer, long[]>> stats = new java.util.concurrent.ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public synchronized <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                                 Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                                 Optional<NetworkDirection> networkDirection) {
        Message<?> old = byIndex.get(index);
        if (index < 0 || index > 255 || (old != null && old.type() != messageType)) {
            throw new IllegalArgumentException("Bad or duplicate message index " + index + " on channel " + name);
        }
        Message<M> m = new Message<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, m);
        byType.put(messageType, m);
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Message<M> lookup(M msg) {
        Message<M> m = (Message<M>) byType.get(msg.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on channel " + name);
        }
        return m;
    }

    /** The message encoded as a vanilla custom-payload packet for the given direction. */
    public <M> Packet<?> toVanillaPacket(M message, NetworkDirection direction) {
        Message<M> m = lookup(message);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.index());
        m.encoder().accept(message, buf);
        // Only PLAY_TO_SERVER gives a serverbound payload here; every other direction, the LOGIN
        // ones included, gives a clientbound play payload, while Forge builds login query packets
        // for the LOGIN directions.
        return direction == NetworkDirection.PLAY_TO_SERVER
                ? new ServerboundCustomPayloadPacket(name, buf)
                : new ClientboundCustomPayloadPacket(name, buf);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        for (Connection c : target.getConnections()) {
            c.m_129512_(toVanillaPacket(message, target.getDirection()));
        }
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        connection.m_129512_(toVanillaPacket(message, direction));
    }

    /** From the current client to the server. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.m_91403_() == null) {
            throw new IllegalStateException("sendToServer without a client connection");
        }
        mc.m_91403_().m_104910_().m_129512_(toVanillaPacket(message, NetworkDirection.PLAY_TO_SERVER));
    }

    /** Sends back on the connection the handled message came in on. */
    public <M> void reply(M message, NetworkEvent.Context context) {
        NetworkDirection back = context.getDirection() == NetworkDirection.PLAY_TO_SERVER
                ? NetworkDirection.PLAY_TO_CLIENT : NetworkDirection.PLAY_TO_SERVER;
        context.getNetworkManager().m_129512_(toVanillaPacket(message, back));
    }

    /**
     * Called by the receiving Connection: decodes a new message and runs its handler. A message
     * arriving against its registered direction, or with an unknown index, is dropped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void receive(FriendlyByteBuf payload, Connection receiver, NetworkDirection direction, ServerPlayer sender, Executor receivingSide) {
        int index = payload.readUnsignedByte();
        Message m;
        synchronized (this) {
            m = byIndex.get(index);
        }
        if (m == null) {
            System.out.println("[network] " + name + ": unknown message index " + index + ", dropped");
            return;
        }
        if (m.direction().isPresent() && m.direction().get() != direction) {
            System.out.println("[network] " + name + ": " + m.type().getSimpleName() + " received " + direction + ", registered " + m.direction().get() + ", dropped");
            return;
        }
        // Counting traffic here, like countSent, resetStats and statsLines, is this stub's own;
        // Forge's SimpleChannel keeps no such tallies.
        count(direction, index, 2, payload.readableBytes() + 1);
        Object msg = m.decoder().apply(payload);
        NetworkEvent.Context ctx = new NetworkEvent.Context(receiver, direction, sender, receivingSide);
        m.handler().accept(msg, (Supplier<NetworkEvent.Context>) () -> ctx);
    }

    /** Called by a Connection for each packet it sends: a payload of a channel counts as sent on it. */
    public static void countSent(Packet<?> packet) {
        if (packet instanceof ClientboundCustomPayloadPacket p) {
            countSent(p.getIdentifier(), p.getData(), NetworkDirection.PLAY_TO_CLIENT);
        } else if (packet instanceof ServerboundCustomPayloadPacket p) {
            countSent(p.getIdentifier(), p.getData(), NetworkDirection.PLAY_TO_SERVER);
        }
    }

    private static void countSent(ResourceLocation identifier, FriendlyByteBuf data, NetworkDirection direction) {
        SimpleChannel channel = NetworkRegistry.findChannel(identifier);
        if (channel != null) {
            int bytes = data.readableBytes();
            channel.count(direction, bytes > 0 ? data.readUnsignedByte() : -1, 0, bytes);
        }
    }

    private void count(NetworkDirection direction, int index, int slot, int bytes) {
        long[] c = stats.computeIfAbsent(direction, d -> new java.util.concurrent.ConcurrentSkipListMap<>()).computeIfAbsent(index, i -> new long[4]);
        synchronized (c) {
            c[slot]++;
            c[slot + 1] += bytes;
        }
    }

    public void resetStats() {
        stats.clear();
    }

    /**
     * What each side sent and received on this channel since the start: one line per direction,
     * then one per message type.
     */
    public List<String> statsLines() {
        List<String> lines = new ArrayList<>();
        for (NetworkDirection direction : new NetworkDirection[]{NetworkDirection.PLAY_TO_CLIENT, NetworkDirection.PLAY_TO_SERVER}) {
            String way = direction == NetworkDirection.PLAY_TO_CLIENT ? "server -> clients" : "clients -> server";
            long[] total = new long[4];
            List<String> types = new ArrayList<>();
            stats.getOrDefault(direction, Map.of()).forEach((index, c) -> {
                for (int i = 0; i < 4; i++) {
                    total[i] += c[i];
                }
                Message<?> m = byIndex.get(index);
                types.add("  " + (m == null ? "?" : m.type().getSimpleName()) + " (" + index + ") " + way + ": sent " + c[0] + " (" + c[1] + " bytes), received " + c[2] + " (" + c[3] + " bytes)");
            });
            lines.add(name + " " + way + ": sent " + total[0] + " messages (" + total[1] + " bytes), received " + total[2] + " (" + total[3] + " bytes)");
            lines.addAll(types);
        }
        return lines;
    }
}
