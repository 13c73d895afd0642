/*
 * Carries a set of strings to the client and stores it on the local player's ModelDataProvider
 * capability. encode writes the set's size and then each string, and decode reads them back in the
 * same order into a new HashSet. The order of the strings is therefore not kept. handle schedules
 * the apply step on the client's work queue.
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

public class ClientPacket08 {
    private final Set<String> names;

    public ClientPacket08(Set<String> names) {
        this.names = names;
    }

    public static void encode(ClientPacket08 packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.names.size());
        for (String str : packet.names) {
            buf.m_130070_(str);
        }
    }

    public static ClientPacket08 decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        Set<String> hashSet = Sets.newHashSet();
        for (int j = 0; j < count; j++) {
            hashSet.add(buf.m_130277_());
        }
        return new ClientPacket08(hashSet);
    }

    public static void handle(ClientPacket08 packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only packets received on the client side are applied; the packet is still marked handled
        // on either side.
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> applyToPlayer(packet));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToPlayer(ClientPacket08 packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no local player, for example outside a world, the names are dropped.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(ModelDataProvider.capability).ifPresent(data -> data.setEntries(packet.names));
        }
    }
}
