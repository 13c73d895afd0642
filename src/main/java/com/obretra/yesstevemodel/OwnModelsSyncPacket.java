/*
 * Carries a player's full set of owned-only model names to the client. encode writes a count and
 * then each name; decode reads them back into a new set. handle runs on the receiving side and
 * applies the set only on the client, through work queued by the network context. There it
 * replaces the local player's entries and refreshes an open model screen.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * The owned-only models the player owns, stored on the local player's own-models data.
 */
public class OwnModelsSyncPacket {
    private final Set<String> names;

    public OwnModelsSyncPacket(Set<String> names) {
        this.names = names;
    }

    public static void encode(OwnModelsSyncPacket packet, FriendlyByteBuf buf) {
        // The count goes first so decode knows how many names to read.
        buf.m_130130_(packet.names.size());
        for (String name : packet.names) {
            buf.m_130070_(name);
        }
    }

    public static OwnModelsSyncPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        // A hash set keeps no order, so the client's entries may list names differently from the
        // server's.
        Set<String> names = Sets.newHashSet();
        for (int i = 0; i < count; i++) {
            names.add(buf.m_130277_());
        }
        return new OwnModelsSyncPacket(names);
    }

    public static void handle(OwnModelsSyncPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Applied only when received on the client; a copy arriving on the server is still marked
        // handled but ignored.
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> applyToPlayer(packet));
        }
        // Marked handled whether or not work was queued.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToPlayer(OwnModelsSyncPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no local player, for example outside a world, the packet is dropped.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(NbtCapabilityProvider.CAPABILITY).ifPresent(data -> data.setEntries(packet.names));
            // The open model screen shows the models the player now owns unlocked.
            if (minecraft.f_91080_ instanceof ModelListener listener) {
                listener.onModelsRefreshed(AnimationTicker.getModels());
            }
        }
    }
}
