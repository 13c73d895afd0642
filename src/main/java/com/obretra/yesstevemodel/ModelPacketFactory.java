package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ModelPacketFactory {

    private final String modelName;
    private final boolean enabled;

    private ModelPacketFactory(String modelName, boolean enabled) {
       this.modelName = modelName;
       this.enabled = enabled;
    }

    public static ModelPacketFactory enable(String modelName) {
        return new ModelPacketFactory(modelName, true);
    }

    public static ModelPacketFactory disable(String modelName) {
        return new ModelPacketFactory(modelName, false);
    }

    /**
     * Field order here must match decode: the string is written first, then the flag.
     */
    public static void encode(ModelPacketFactory packet, FriendlyByteBuf buf) {
       buf.m_130070_(packet.modelName);
       buf.writeBoolean(packet.enabled);
    }

    public static ModelPacketFactory decode(FriendlyByteBuf buf) {
       var modelName = buf.m_130277_();
       var enabled = buf.readBoolean();
       return new ModelPacketFactory(modelName, enabled);
    }

    /**
     * Only packets received on the server are acted on, and the work is queued rather than run
     * directly; the packet is marked handled on either side.
     */
    public static void handle(ModelPacketFactory packet, Supplier<NetworkEvent.Context> contextSupplier) {
        var context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                var player = context.getSender();
                // Without a sending player there is nothing to update.
                if (player == null) {
                    return;
                }
                applyToPlayer(packet, player);
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(ModelPacketFactory packet, ServerPlayer player) {
        // Nothing happens if the player lacks the capability; enabled adds the name, otherwise the
        // name is removed.
        player.getCapability(ModelDataProvider.capability).ifPresent(
                tagStringSet -> {
                    if (packet.enabled) {
                        tagStringSet.addEntry(packet.modelName);
                        return;
                    }
                    tagStringSet.removeEntry(packet.modelName);
                }
        );
    }

}
