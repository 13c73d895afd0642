// Shared part of the stand-ins ClientboundCustomPayloadPacket and ServerboundCustomPayloadPacket (host stub, see README);
// Minecraft has no such class.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;

/** A mod channel's bytes; the receiver hands them to the channel of that name. */
public abstract class CustomPayloadPacket<T extends PacketListener> implements Packet<T> {
    private final ResourceLocation identifier;
    private final FriendlyByteBuf data;

    protected CustomPayloadPacket(ResourceLocation identifier, FriendlyByteBuf data) {
        this.identifier = identifier;
        this.data = data;
    }

    public ResourceLocation getIdentifier() {
        return identifier;
    }

    /** A fresh copy of the bytes, so each delivery reads from the start. */
    public FriendlyByteBuf getData() {
        return new FriendlyByteBuf(data.copy());
    }
}
