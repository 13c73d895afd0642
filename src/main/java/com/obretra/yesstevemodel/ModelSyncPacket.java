package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.network.NetworkEvent;

public class ModelSyncPacket {

    public final ModelDataCodec model;

    public ModelSyncPacket(ModelDataCodec model) {
        this.model = model;
    }

    public static void encode(ModelSyncPacket msg, FriendlyByteBuf buffer) {
        ModelDataCodec.write(msg.model, buffer);
    }

    public static ModelSyncPacket decode(FriendlyByteBuf buffer) {
        return new ModelSyncPacket(ModelDataCodec.read(buffer, false));
    }

    /**
     * The server just received a packet from the client.
     *
     * @param msg     the packet we received
     * @param ctxFunc the context for the packet
     */
    public static void handle(ModelSyncPacket msg, Supplier<NetworkEvent.Context> ctxFunc) {
        NetworkEvent.Context ctx = ctxFunc.get();

        // only handled on the server when a sending player is present
        if (ctx.getDirection().getReceptionSide().isServer() && ctx.getSender() != null) {
            var player = ctx.getSender();
            // The check and the change run as queued work, not on the network thread.
            ctx.enqueueWork(() -> {
                ServerLevel level = player.m_284548_();
                Entity target = level.m_6815_(msg.model.entityId);
                // a player's own model can only be changed by that player, a maid's only by its owner
                if (target instanceof ServerPlayer && target != player
                        || target instanceof TamableAnimal animal && !player.m_20148_().equals(animal.m_21805_())) {
                    return;
                }
                applyOnServer(msg, level);
            });
        }

        // The packet is marked handled even when it was ignored, either because it was on the
        // client side or because there was no sender.
        ctx.setPacketHandled(true);
    }

    private static void applyOnServer(final ModelSyncPacket msg, final ServerLevel level) {
        // The entity is looked up again by id inside the queued work rather than passed in.
        Entity entity = level.m_6815_(msg.model.entityId);
        if (EntityModelHelper.isMaid(entity)) {
            EntityModelHelper.handleEntityAction(entity, msg.model);
        } else if (entity instanceof ServerPlayer player) {
            player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(cap ->
            {
                cap.applyModel(player, msg.model);
                // also sync the model map to the vehicle the player is controlling
                if (player.m_20202_() != null && player.m_20202_().m_146895_() == player) {
                    player.m_20202_().getCapability(ModelCapabilityProvider.modelCapability).ifPresent(modelCap ->
                    {
                        cap.getValues().ifPresent(it -> {
                            modelCap.setModelValues(cap.getModelName(), it);
                        });
                    });
                }
            });
        }
    }
}
