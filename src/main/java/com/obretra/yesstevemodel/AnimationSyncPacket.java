/*
 * Carries an entity id and that entity's persistent model data to the client, where they are
 * applied once the entity is loaded. Only the id and the data tag go on the wire. decode rebuilds
 * the float map from the data's named values, keying each one by the id NameIdRegistry.intern
 * returns. handle passes the packet to applyToEntity, which feeds either the maid capability or
 * the general animation capability.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class AnimationSyncPacket {
    private final int entityId;
    private final PersistentModelData data;
    /**
     * Values keyed by interned name ids; encode never writes this map, so on the receiving side it
     * holds only what decode derived from the data.
     */
    private final Int2FloatOpenHashMap values;

    public AnimationSyncPacket(int entityId, PersistentModelData data, Int2FloatOpenHashMap values) {
        this.entityId = entityId;
        this.data = data;
        this.values = values;
    }

    /**
     * Sender-side constructor: the map can stay empty because encode ignores it.
     */
    public AnimationSyncPacket(int entityId, PersistentModelData data) {
        this(entityId, data, new Int2FloatOpenHashMap(0));
    }

    /**
     * Writes the id, then the data tag; decode must read them back in this same order.
     */
    public static void encode(AnimationSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130079_(packet.data.writeToTag());
    }

    public static AnimationSyncPacket decode(FriendlyByteBuf buffer) {
        int entityId = buffer.m_130242_();
        CompoundTag tag = buffer.m_130260_();
        PersistentModelData data = new PersistentModelData();
        // With a null tag the data stays freshly constructed, and the map built below comes from
        // whatever values that fresh object reports.
        if (tag != null) {
            data.readFromTag(tag);
        }
        Object2FloatOpenHashMap<String> values = data.getValues();
        Int2FloatOpenHashMap result = new Int2FloatOpenHashMap();
        // Each named value becomes an entry under its interned id, so a name mapped to 0.5 turns
        // into that name's id mapped to 0.5.
        values.object2FloatEntrySet().fastForEach(entry ->
                result.put(NameIdRegistry.intern(entry.getKey()), entry.getFloatValue()));
        return new AnimationSyncPacket(entityId, data, result);
    }

    public static void handle(AnimationSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Only the client side applies the packet; any other side just marks it handled.
        if (context.getDirection().getReceptionSide().isClient()) {
            // Application waits until the entity with this id is loaded on the client.
            EntityDispatcher.whenEntityLoaded(
                packet.entityId, entity ->
                    applyToEntity(entity, packet.data, packet.values));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToEntity(Entity entity, PersistentModelData data, Int2FloatOpenHashMap values) {
        // Maids get the named values directly and skip the model and id-keyed values set below.
        if (EntityModelHelper.isMaid(entity)) {
            entity.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(maid -> maid.updateRoamingVars(data.getValues()));
            return;
        }
        entity.getCapability(CapabilityHolder.CAPABILITY).ifPresent(capability -> {
            EntityDataProvider controller = capability.getEntityProvider();
            EntityAnimationState state = controller.getData();
            state.setModel(data.getModel());
            state.setValues(values);
        });
    }
}
