// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** A mod channel's bytes, client to server. */
public class ServerboundCustomPayloadPacket extends CustomPayloadPacket<ServerGamePacketListenerImpl> {
    public ServerboundCustomPayloadPacket(ResourceLocation identifier, FriendlyByteBuf data) {
        super(identifier, data);
    }

    @Override
    public void m_5797_(ServerGamePacketListenerImpl listener) {
        listener.handleCustomPayload(this);
    }
}
