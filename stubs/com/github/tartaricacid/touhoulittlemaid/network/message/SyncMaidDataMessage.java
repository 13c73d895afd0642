// Stand-in for Touhou Little Maid's sync of a maid's data to the clients (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.network.message;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: the synced fields of a maid (EntityMaid.readSyncedData), for the client's copy of it. */
public record SyncMaidDataMessage(int entityId, CompoundTag data) {
    public static void encode(SyncMaidDataMessage message, FriendlyByteBuf buf) {
        buf.m_130130_(message.entityId);
        buf.m_130079_(message.data);
    }

    public static SyncMaidDataMessage decode(FriendlyByteBuf buf) {
        return new SyncMaidDataMessage(buf.m_130242_(), buf.m_130260_());
    }

    public static void handle(SyncMaidDataMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_.m_6815_(message.entityId) instanceof EntityMaid maid) {
                maid.readSyncedData(message.data);
            }
        });
        context.setPacketHandled(true);
    }
}
