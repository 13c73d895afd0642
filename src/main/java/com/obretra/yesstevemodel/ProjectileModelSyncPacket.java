/*
 * Sends one entity's projectile model data to clients. On encode, the packet writes the entity id
 * and the capability's tag. On decode, it rebuilds the capability from that tag and re-keys its
 * string-named values by interned int id through NameIdRegistry. When a client receives the
 * packet, applying waits until the entity is loaded, then sets the model and the int-keyed samples
 * on the entity's client animation capability. The packet is marked handled on every side.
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
import org.jetbrains.annotations.NotNull;

public class ProjectileModelSyncPacket {

    private final int entityId;
    private final ProjectileModelCapability data;
    private final Int2FloatOpenHashMap values;

    public ProjectileModelSyncPacket(int entityId, @NotNull ProjectileModelCapability data, @NotNull Int2FloatOpenHashMap values) {
        this.entityId = entityId;
        this.data = data;
        this.values = values;
    }

    public ProjectileModelSyncPacket(int entityId, @NotNull ProjectileModelCapability data) {
        // Starts with an empty values map. Encode never reads this map, because decode rebuilds it
        // from the tag.
        this(entityId, data, new Int2FloatOpenHashMap());
    }

    public static void encode(ProjectileModelSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        // The tag holds the model id and the values; decode rebuilds both from it, so the interned
        // values map itself is never sent.
        buffer.m_130079_(packet.data.writeToTag());
    }

    public static ProjectileModelSyncPacket decode(FriendlyByteBuf buffer) {
        // The id and tag are read in the same order encode wrote them, id first.
        int entityId = buffer.m_130242_();
        CompoundTag tag = buffer.m_130260_();
        ProjectileModelCapability data = new ProjectileModelCapability();
        // A null tag leaves a default ProjectileModelCapability rather than failing decode.
        if (tag != null) {
            data.readFromTag(tag);
        }
        Object2FloatOpenHashMap<String> values = data.getValues();
        Int2FloatOpenHashMap valueMap = new Int2FloatOpenHashMap();
        // Swaps each string key for its interned int id, so a stored entry of some name to 0.5
        // becomes that name's id to 0.5.
        values.object2FloatEntrySet().fastForEach(entry -> valueMap.put(NameIdRegistry.intern(entry.getKey()), entry.getFloatValue()));
        return new ProjectileModelSyncPacket(entityId, data, valueMap);
    }

    public static void handle(ProjectileModelSyncPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only a receiving client applies the data; on any other side the packet is just marked
        // handled.
        if (context.getDirection().getReceptionSide().isClient()) {
            EntityDispatcher.whenEntityLoaded(packet.entityId, entity -> applyValues(entity, packet.data, packet.values));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyValues(@NotNull Entity entity, @NotNull ProjectileModelCapability data, @NotNull Int2FloatOpenHashMap values) {
        // Entities without this capability are skipped without error.
        entity.getCapability(CapabilityHolder.CAPABILITY).ifPresent(capability -> {
            ClientAnimationCapability clientCapability = capability.getProjectileProvider().getData();
            clientCapability.setModel(data.getModel());
            clientCapability.setSamples(values);
        });
    }
}
