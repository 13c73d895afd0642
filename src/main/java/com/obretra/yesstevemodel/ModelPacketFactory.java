/*
 * A network message carrying a model name and a star flag. star and unstar build it, and encode
 * and decode move the two fields through a FriendlyByteBuf. handle applies it on the server: the
 * update is queued with enqueueWork, then adds or removes the name in the sending player's
 * ModelDataProvider capability.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ModelPacketFactory {

    private final String modelName;
    private final boolean starred;

    private ModelPacketFactory(String modelName, boolean starred) {
       this.modelName = modelName;
       this.starred = starred;
    }

    public static ModelPacketFactory star(String modelName) {
        return new ModelPacketFactory(modelName, true);
    }

    public static ModelPacketFactory unstar(String modelName) {
        return new ModelPacketFactory(modelName, false);
    }

    /**
     * The field order here must match decode: the name first, then the flag.
     */
    public static void encode(ModelPacketFactory packet, FriendlyByteBuf buf) {
       buf.m_130070_(packet.modelName);
       buf.writeBoolean(packet.starred);
    }

    public static ModelPacketFactory decode(FriendlyByteBuf buf) {
       var modelName = buf.m_130277_();
       var starred = buf.readBoolean();
       return new ModelPacketFactory(modelName, starred);
    }

    public static void handle(ModelPacketFactory packet, Supplier<NetworkEvent.Context> contextSupplier) {
        var context = contextSupplier.get();
        // Only reception on the server does any work; a packet that arrives on the client is still
        // marked handled but is otherwise ignored.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                var player = context.getSender();
                // With no sender there is no player to update, so the queued work exits without
                // change.
                if (player == null) {
                    return;
                }
                applyToPlayer(packet, player);
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(ModelPacketFactory packet, ServerPlayer player) {
        // Nothing happens if the player lacks the capability; starred adds the name, otherwise the
        // name is removed.
        player.getCapability(ModelDataProvider.capability).ifPresent(
                starModels -> {
                    if (packet.starred) {
                        starModels.addEntry(packet.modelName);
                        return;
                    }
                    starModels.removeEntry(packet.modelName);
                }
        );
    }

}
