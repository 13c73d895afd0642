/*
 * Network packet carrying a version string: encode writes it, decode reads it, and handle runs on
 * receipt. Handling records the version for the connection, and only when none was recorded before
 * does it schedule ClientNetworking.handleCompatible on the main thread.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacket51 {

    private final String version;

    public ClientPacket51() {
        // The no-argument form sends the local NetworkHandler2.VERSION.
        this(NetworkHandler2.VERSION);
    }

    private ClientPacket51(String version) {
        this.version = version;
    }

    public static ClientPacket51 decode(FriendlyByteBuf buffer) {
        return new ClientPacket51(buffer.m_130277_());
    }

    public static void encode(ClientPacket51 packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.version);
    }

    public static void handle(ClientPacket51 packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (NetworkHandler2.setVersionIfAbsent(context.getNetworkManager(), packet.version)) {
            context.enqueueWork(() -> {
                ClientNetworking.handleCompatible();
            });
        }
        // A ServerPacket52 reply is sent whether or not the version was newly recorded.
        NetworkHandler2.CHANNEL.reply(new ServerPacket52(), context);
        context.setPacketHandled(true);
    }

}
