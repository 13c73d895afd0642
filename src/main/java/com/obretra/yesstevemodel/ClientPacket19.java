/*
 * Relays a list of float sample values for one entity to clients, where they are handed to the
 * entity's store through runSyncScripts. Encode writes the entity id, the list size as one byte
 * and then each float. Decode reads the same sequence back into a list presized to the count. On a
 * client, handle passes applyTo to EntityDispatcher.whenEntityLoaded with the id.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sample values a player's client computed, relayed to that player and its trackers.
 */
public class ClientPacket19 {
    private final int entityId;
    private final FloatArrayList values;

    public ClientPacket19(int entityId, FloatArrayList values) {
        this.entityId = entityId;
        this.values = values;
    }

    /** Same layout as ServerPacket18: a byte count, then the floats. */
    public static void encode(ClientPacket19 packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.writeByte(packet.values.size());
        for (int i = 0; i < packet.values.size(); i++) {
            buf.writeFloat(packet.values.getFloat(i));
        }
    }

    public static ClientPacket19 decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        byte count = buf.readByte();
        FloatArrayList values = new FloatArrayList(count);
        for (int i = 0; i < count; i++) {
            values.add(buf.readFloat());
        }
        return new ClientPacket19(entityId, values);
    }

    public static void handle(ClientPacket19 packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            EntityDispatcher.whenEntityLoaded(packet.entityId, entity -> applyTo(entity, packet.values));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyTo(Entity entity, FloatArrayList values) {
        // An entity without the animation capability ignores the values; the list is passed on as
        // decoded, in the sender's order.
        entity.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> store.runSyncScripts(values));
    }
}
