// Stand-in for Minecraft's net.minecraft.network.Connection (host stub, see README).
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;

/**
 * One end of an in-memory connection between the integrated server and one client. Sending
 * hands the packet straight to the other end, which passes it to its listener; the netty channel
 * is a real EmbeddedChannel (for attributes and the outbound buffer), no bytes go through it.
 * An end made without mod channels (a vanilla client) drops every custom payload it receives.
 */
public class Connection {
    private final EmbeddedChannel channel = new EmbeddedChannel();
    private final boolean modChannels;
    private Connection peer;
    private PacketListener listener;
    /** A slow end (the start's "slow" line) takes at most one custom payload a tick; the others wait in held. */
    public volatile boolean slow;
    private final java.util.Queue<Packet<?>> held = new java.util.concurrent.ConcurrentLinkedQueue<>();

    public Connection(boolean modChannels) {
        this.modChannels = modChannels;
    }

    /** A connected pair: [0] the server's end, [1] the client's end. */
    public static Connection[] pair(boolean clientHasMod) {
        Connection server = new Connection(true);
        Connection client = new Connection(clientHasMod);
        server.peer = client;
        client.peer = server;
        return new Connection[]{server, client};
    }

    public Channel channel() {
        return channel;
    }

    /** setListener */
    public void m_129505_(PacketListener l) {
        listener = l;
    }

    /** isConnected */
    public boolean m_129536_() {
        return channel.isOpen();
    }

    /** send */
    public void m_129512_(Packet<?> packet) {
        m_243124_(packet, null);
    }

    /** send(packet, listener): delivered to the other end at once, then onSuccess; on a closed connection onFailure. */
    public void m_243124_(Packet<?> packet, PacketSendListener sendListener) {
        // A closed end reports failure here; Minecraft queues the packet and calls neither
        // callback.
        if (!m_129536_() || peer == null || !peer.m_129536_()) {
            if (sendListener != null) {
                sendListener.m_243103_();
            }
            return;
        }
        net.minecraftforge.network.simple.SimpleChannel.countSent(packet);
        peer.receive(packet);
        if (sendListener != null) {
            sendListener.m_243096_();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void receive(Packet packet) {
        boolean payload = packet instanceof ClientboundCustomPayloadPacket || packet instanceof ServerboundCustomPayloadPacket;
        if ((payload && !modChannels) || listener == null || !listener.m_6198_()) {
            return;
        }
        if (payload && (slow || !held.isEmpty())) {
            held.add(packet);
            return;
        }
        packet.m_5797_(listener);
    }

    /** Called once a tick by this end's owner: one held payload comes in (all of them once the end is no longer slow). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deliverHeld() {
        for (int n = slow ? 1 : Integer.MAX_VALUE; n > 0 && !held.isEmpty() && listener != null; n--) {
            ((Packet) held.poll()).m_5797_(listener);
        }
    }

    /** Closes both ends. */
    public void disconnect(String reason) {
        if (channel.isOpen()) {
            channel.close();
            // Called at once here; Minecraft calls onDisconnect later, from its tick.
            if (listener != null) {
                listener.onDisconnect(reason);
            }
            if (peer != null) {
                peer.disconnect(reason);
            }
        }
    }
}
