// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.multiplayer.ClientPacketListener;

/** A mod channel's bytes, server to client. */
public class ClientboundCustomPayloadPacket extends CustomPayloadPacket<ClientPacketListener> {
    public ClientboundCustomPayloadPacket(ResourceLocation identifier, FriendlyByteBuf data) {
        super(identifier, data);
    }

    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleCustomPayload(this);
    }
}
