package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ModelSelectMessage {
    private final String model;
    private final String texture;

    public ModelSelectMessage(String model, String texture) {
        this.model = model;
        this.texture = texture;
    }

    public static void encode(ModelSelectMessage message, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130070_(message.model);
        friendlyByteBuf.m_130070_(message.texture);
    }

    public static ModelSelectMessage decode(FriendlyByteBuf friendlyByteBuf) {
        return new ModelSelectMessage(friendlyByteBuf.m_130277_(), friendlyByteBuf.m_130277_());
    }

    /**
     * Work runs on the server thread via enqueueWork; the packet is marked handled even when
     * received on the client side.
     */
    public static void handle(ModelSelectMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                if (sender == null) {
                    return;
                }
                // When syncing is disabled in config the request is silently dropped and nothing
                // is sent back.
                if (ModelConfig.syncEnabled.get()) {
                    applyToPlayer(message, sender);
                }
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(ModelSelectMessage message, ServerPlayer serverPlayer) {
        serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(capability -> {
            serverPlayer.getCapability(NbtCapabilityProvider.CAPABILITY).ifPresent(ownModels -> {
                // Any failed check clears the model instead of keeping the old one.
                if (refusal(ownModels, message.model, message.texture) == null) {
                    capability.setModel(message.model, message.texture);
                } else {
                    capability.reset();
                }
                // Always syncs back, so a rejected request still tells the client its model was
                // cleared.
                capability.syncTo(serverPlayer);
            });
        });
    }

    /**
     * Why the player may not wear the model with the texture, as the key of the message that says
     * so, or null when they may: the model must be known, the texture one of the model's textures,
     * and a model in the restricted name list must be owned.
     */
    static String refusal(OwnModelsCapability ownModels, String name, String texture) {
        ModelDefinition model = ModelSyncManager.getModelInfos().get(name);
        if (model == null) {
            return "not_found";
        }
        if (!model.getType().getTextures().contains(texture)) {
            return "texture_not_found";
        }
        return ModelSyncManager.getOwnedOnlyModels().contains(name) && !ownModels.containsEntry(name) ? "not_owned" : null;
    }
}
