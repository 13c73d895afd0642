package com.obretra.yesstevemodel;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.lang3.StringUtils;

public class CachedModel {
    private final int slot;
    private final String modelName;
    private final int entityId;

    public CachedModel(int i, String str, int i2) {
        this.slot = i;
        this.modelName = str;
        this.entityId = i2;
    }

    public CachedModel(int i, String str) {
        this(i, str, -1);
    }

    public static CachedModel createEmpty() {
        return new CachedModel(-1, "");
    }

    public static CachedModel createForEntity(int i) {
        return new CachedModel(-1, "", i);
    }

    public static void encode(CachedModel cachedModel, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130130_(cachedModel.slot);
        friendlyByteBuf.m_130070_(cachedModel.modelName);
        friendlyByteBuf.m_130130_(cachedModel.entityId);
    }

    public static CachedModel decode(FriendlyByteBuf friendlyByteBuf) {
        return new CachedModel(friendlyByteBuf.m_130242_(), friendlyByteBuf.m_130277_(), friendlyByteBuf.m_130242_());
    }

    public static void handle(CachedModel cachedModel, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                if (sender == null) {
                    return;
                }
                applyToPlayer(cachedModel, sender);
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(final CachedModel cachedModel, final ServerPlayer serverPlayer) {
        if (cachedModel.entityId != -1) {
            Entity entity = serverPlayer.m_284548_().m_6815_(cachedModel.entityId);
            // only the maid's owner plays its wheel
            if (entity instanceof TamableAnimal animal && serverPlayer.m_20148_().equals(animal.m_21805_()) && EntityModelHelper.isMaid(entity)) {
                EntityModelHelper.sendEntityCommand(entity, cachedModel.modelName, cachedModel.slot);
            }
            return;
        }
        LazyOptional partialCapability = serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY);
        partialCapability.ifPresent(iModelCapability -> {
            ModelCapability modelCapability = (ModelCapability) iModelCapability;
            if (cachedModel.slot == -1) {
                modelCapability.stop(serverPlayer);
            } else {
                ModelSyncManager.findModelInfo(modelCapability.getModelName()).ifPresent(modelInfo -> {
                    SoundCategory modelDefinition = modelInfo.getFormat().getCategory();
                    Map map = modelDefinition.getExtraAnimationGroups();
                    ImmutableIndexedMap immutableIndexedMap;
                    if (StringUtils.isNotBlank(cachedModel.modelName) && map.containsKey(cachedModel.modelName)) {
                        immutableIndexedMap = (ImmutableIndexedMap) map.get(cachedModel.modelName);
                    } else {
                        immutableIndexedMap = modelDefinition.getExtraAnimations();
                    }
                    if (cachedModel.slot >= 0 && immutableIndexedMap.size() > cachedModel.slot) {
                        modelCapability.play(serverPlayer, (String) immutableIndexedMap.getKey(cachedModel.slot));
                    }
                });
            }
        });
    }
}
