package com.obretra.yesstevemodel;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.Connection;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * Client end of the model transfer: the raw messages the server sends in ClientPacket01 are kept
 * in arrival order for the client's model loading, one session per compatible server.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientNetworking {
    private static final Queue<ByteBuffer> received = new ConcurrentLinkedQueue<>();

    private ClientNetworking() {
    }

    /**
     * Runs on the network thread. Messages from a connection that has not passed the handshake
     * are dropped.
     */
    public static void receive(Connection connection, ByteBuffer buffer) {
        if (NetworkHandler2.isCompatible(connection)) {
            // The decoder leaves the position at the end of what it wrote.
            received.add(buffer.flip());
        }
    }

    /** The oldest message not yet taken, or null. */
    @Nullable
    public static ByteBuffer poll() {
        return received.poll();
    }

    /** The server answered the handshake: a new transfer session starts, the old one's messages go. */
    public static void handleCompatible() {
        received.clear();
    }
}
