// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.multiplayer.ClientPacketListener;

/** A mod channel's bytes, server to client. */
public class ClientboundCustomPayloadPacket implements Packet<ClientPacketListener> {
    private final ResourceLocation identifier;
    private final FriendlyByteBuf data;

    public ClientboundCustomPayloadPacket(ResourceLocation identifier, FriendlyByteBuf data) {
        // This constructor has no size check, while the game's constructor rejects payloads over 1
        // MiB.
        this.identifier = identifier;
        this.data = data;
    }

    public ResourceLocation getIdentifier() {
        return identifier;
    }

    /** A fresh copy of the bytes, so each delivery reads from the start. */
    public FriendlyByteBuf getData() {
        return data.copy();
    }

    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleCustomPayload(this);
    }
}
