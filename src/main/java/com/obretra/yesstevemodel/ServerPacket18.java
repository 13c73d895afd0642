/*
 * Message handled on the server that carries a list of floats and is relayed as a ClientPacket19
 * tagged with a value from the sending player. encode writes the count as one byte and then each
 * float, and decode reads them back in that order. The relay runs only on the server side with a
 * known sender, queued through the network context.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacket18 {
    private final FloatArrayList values;

    public ServerPacket18(FloatArrayList values) {
        this.values = values;
    }

    public static void encode(ServerPacket18 packet, FriendlyByteBuf buffer) {
        buffer.writeByte(packet.values.size());

        for (float value : packet.values) {
            buffer.writeFloat(value);
        }
    }

    public static ServerPacket18 decode(FriendlyByteBuf buffer) {
        byte count = buffer.readByte();
        FloatArrayList values = new FloatArrayList(count);

        for (int i = 0; i < count; ++i) {
            values.add(buffer.readFloat());
        }

        return new ServerPacket18(values);
    }

    public static void handle(ServerPacket18 packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer sender = context.getSender();

        if (context.getDirection().getReceptionSide().isServer() && sender != null) {
            context.enqueueWork(() -> NetworkHandler2.sendToTrackingEntityAndSelf(new ClientPacket19(sender.m_19879_(), packet.values), sender));
        }

        // The packet is marked handled even when the relay is skipped.
        context.setPacketHandled(true);
    }
}
