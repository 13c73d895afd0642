/*
 * Sends one player's model choice and a full ClientPacket21 state to clients, which set the model
 * and texture on the entity's store and then apply the state. The layout is entity id, model,
 * texture, then the ClientPacket21 body, which carries its own entity id. Decode reads the fields
 * in exactly that order.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * A player's full model state for clients: model, texture and the complete live state.
 */
public class ClientPacket04 {
    private final int entityId;
    private final String model;
    private final String texture;
    private final ClientPacket21 state;

    public ClientPacket04(int entityId, String model, String texture, ClientPacket21 state) {
        this.entityId = entityId;
        this.model = model;
        this.texture = texture;
        this.state = state;
    }

    public static void encode(ClientPacket04 packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_130070_(packet.model);
        buf.m_130070_(packet.texture);
        // The state is nested through its own encoder, so any change to ClientPacket21's layout
        // changes this packet's layout too.
        ClientPacket21.encode(packet.state, buf);
    }

    public static ClientPacket04 decode(FriendlyByteBuf buf) {
        return new ClientPacket04(buf.m_130242_(), buf.m_130277_(), buf.m_130277_(), ClientPacket21.decode(buf));
    }

    public static void handle(ClientPacket04 packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            EntityDispatcher.whenEntityLoaded(packet.entityId, entity -> applyTo(entity, packet));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyTo(Entity entity, ClientPacket04 packet) {
        // Model and texture go in before the state because ClientPacket21.applyTo sets the model
        // name again and then sets the animation name, which should be found in the new model.
        entity.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> store.setModelAndTexture(packet.model, packet.texture));
        ClientPacket21.applyTo(entity, packet.state);
        // The local player's choice is remembered and asked for again on the next join.
        if (entity instanceof LocalPlayer) {
            ModelContext.CURRENT_MODEL.set(packet.model);
            ModelContext.CURRENT_TEXTURE.set(packet.texture);
        }
    }
}
