/*
 * Carries an arbitrary block of bytes over a Forge channel. decode copies all readable bytes into
 * a direct buffer, and handle forwards it to ClientNetworking.receive only on the client.
 */
package com.obretra.yesstevemodel;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacket01 {

    private final ByteBuffer data;

    public ClientPacket01(ByteBuffer data) {
        this.data = data;
    }

    public static void encode(ClientPacket01 msg, FriendlyByteBuf buf) {
        buf.writeBytes(msg.data);
    }

    public static ClientPacket01 decode(FriendlyByteBuf buf) {
        var data = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(data);
        // Flip rewinds the buffer so its readable range is exactly the bytes copied.
        data.flip();
        return new ClientPacket01(data);
    }

    public static void handle(ClientPacket01 msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            ClientNetworking.receive(context.getNetworkManager(), msg.data);
        }
        // The packet is marked handled on either side, so on the server it is dropped without
        // action.
        context.setPacketHandled(true);
    }

}
