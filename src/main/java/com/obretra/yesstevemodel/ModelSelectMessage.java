package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ModelSelectMessage {
    private final String name;
    private final String value;

    public ModelSelectMessage(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    public static void encode(ModelSelectMessage message, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130070_(message.name);
        friendlyByteBuf.m_130070_(message.value);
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
                if (((Boolean) ModelConfig.syncEnabled.get()).booleanValue()) {
                    applyToPlayer(message, sender);
                }
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(ModelSelectMessage message, ServerPlayer serverPlayer) {
        serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(given0 -> {
            ModelCapability capability = (ModelCapability) given0;
            serverPlayer.getCapability(NbtCapabilityProvider.CAPABILITY).ifPresent(given1 -> {
                OwnModelsCapability ownModels = (OwnModelsCapability) given1;
                // Any failed check clears the model instead of keeping the old one.
                if (refusal(ownModels, message.name, message.value) == null) {
                    capability.setModel(message.name, message.value);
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
     * so, or null when they may: the name must be a known model, the value one of the model type's
     * allowed values, and a model in the restricted name list must be owned.
     */
    static String refusal(OwnModelsCapability ownModels, String name, String value) {
        ModelDefinition model = ModelSyncManager.getModelInfos().get(name);
        if (model == null) {
            return "not_found";
        }
        if (!model.getType().getTextures().contains(value)) {
            return "texture_not_found";
        }
        return ModelSyncManager.getModelNames().contains(name) && !ownModels.containsEntry(name) ? "not_owned" : null;
    }
}
