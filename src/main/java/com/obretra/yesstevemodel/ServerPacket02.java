package com.obretra.yesstevemodel;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: one raw message of the model transfer (the reply side of ClientPacket01),
 * handed to the sender's sync session.
 */
public class ServerPacket02 {

    private final ByteBuffer data;

    public ServerPacket02(ByteBuffer data) {
        this.data = data;
    }

    public static void encode(ServerPacket02 msg, FriendlyByteBuf buf) {
        // duplicate() lets writeBytes consume a view, so the message's own position is untouched
        // and encoding twice sends the same bytes.
        buf.writeBytes(msg.data.duplicate());
    }

    public static ServerPacket02 decode(FriendlyByteBuf buf) {
        // Like ClientPacket01 the body is every readable byte; the buffer is returned ready to read.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return new ServerPacket02(ByteBuffer.wrap(bytes));
    }

    public static void handle(ServerPacket02 msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer sender = context.getSender();
        // Only messages that arrived on the server from a player reach a sync session. Every
        // message is still marked handled.
        if (sender != null && context.getDirection().getReceptionSide().isServer()) {
            // Sessions are keyed by the sender's UUID.
            ModelSyncManager.receiveSyncBuffer(sender.m_20148_(), msg.data);
        }
        context.setPacketHandled(true);
    }
}
