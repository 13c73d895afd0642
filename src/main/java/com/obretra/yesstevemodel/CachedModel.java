/*
 * Carries an animation wheel request from client to server: which slot to play, an optional group
 * name and an optional target entity id. The fields are written into a network buffer and read
 * back in that same order. On the server the work is queued, then applied either to an owned maid
 * entity or to the sender's own model capability. A slot of -1 means stop, and an entity id of -1
 * means the sender's own model.
 */
package com.obretra.yesstevemodel;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.lang3.StringUtils;

public class CachedModel {
    /**
     * Index into the chosen animation list; -1 asks the player's model to stop.
     */
    private final int slot;
    private final String groupName;
    /**
     * -1 targets the sending player; any other value is looked up as an entity in the sender's
     * level.
     */
    private final int entityId;

    public CachedModel(int slot, String groupName, int entityId) {
        this.slot = slot;
        this.groupName = groupName;
        this.entityId = entityId;
    }

    public CachedModel(int slot, String groupName) {
        this(slot, groupName, -1);
    }

    /**
     * Slot -1 with no entity makes applyToPlayer call stop on the sender's model.
     */
    public static CachedModel createEmpty() {
        return new CachedModel(-1, "");
    }

    /**
     * Sends slot -1 and an empty group to the entity command for the given entity.
     */
    public static CachedModel createForEntity(int entityId) {
        return new CachedModel(-1, "", entityId);
    }

    /**
     * The write order (slot, group name, entity id) must match the read order in decode.
     */
    public static void encode(CachedModel cachedModel, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130130_(cachedModel.slot);
        friendlyByteBuf.m_130070_(cachedModel.groupName);
        friendlyByteBuf.m_130130_(cachedModel.entityId);
    }

    public static CachedModel decode(FriendlyByteBuf friendlyByteBuf) {
        // Java evaluates the constructor arguments left to right, so the reads line up with the
        // writes in encode.
        return new CachedModel(friendlyByteBuf.m_130242_(), friendlyByteBuf.m_130277_(), friendlyByteBuf.m_130242_());
    }

    public static void handle(CachedModel cachedModel, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Work is queued only when the packet arrives on the server, yet the packet is marked
        // handled in either direction.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                // Without a sender there is no player whose model could change, so the request is
                // dropped.
                if (sender == null) {
                    return;
                }
                applyToPlayer(cachedModel, sender);
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(final CachedModel cachedModel, final ServerPlayer serverPlayer) {
        // An entity request never falls through to the player's own model, because of the return
        // below.
        if (cachedModel.entityId != -1) {
            Entity entity = serverPlayer.m_284548_().m_6815_(cachedModel.entityId);
            // only the maid's owner plays its wheel
            if (entity instanceof TamableAnimal animal && serverPlayer.m_20148_().equals(animal.m_21805_()) && EntityModelHelper.isMaid(entity)) {
                EntityModelHelper.sendEntityCommand(entity, cachedModel.groupName, cachedModel.slot);
            }
            return;
        }
        serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(modelCapability -> {
            if (cachedModel.slot == -1) {
                modelCapability.stop(serverPlayer);
            } else {
                ModelSyncManager.findModelInfo(modelCapability.getModelName()).ifPresent(modelInfo -> {
                    SoundCategory properties = modelInfo.getRecord().getCategory();
                    Map map = properties.getExtraAnimationGroups();
                    ImmutableIndexedMap immutableIndexedMap;
                    // A blank or unknown group name falls back to the default extra animations;
                    // for example, group "" with slot 1 plays the second default entry.
                    if (StringUtils.isNotBlank(cachedModel.groupName) && map.containsKey(cachedModel.groupName)) {
                        immutableIndexedMap = (ImmutableIndexedMap) map.get(cachedModel.groupName);
                    } else {
                        immutableIndexedMap = properties.getExtraAnimations();
                    }
                    // Bounds check: with three entries, slots 0 to 2 play and slot 3 is ignored
                    // instead of throwing.
                    if (cachedModel.slot >= 0 && immutableIndexedMap.size() > cachedModel.slot) {
                        modelCapability.play(serverPlayer, (String) immutableIndexedMap.getKey(cachedModel.slot));
                    }
                });
            }
        });
    }
}
