// Stand-in for Minecraft's net.minecraft.server.level.ServerEntity (host stub, see README).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

/**
 * What the server last sent about one entity: once a tick the state that changed (place and rotation,
 * entity data, equipment, passengers) goes to the players tracking it; entity data, equipment and
 * passengers also go to the entity itself when it is a player (its place comes from its own client).
 */
public class ServerEntity {
    private final Entity entity;
    private List<Packet<?>> sent = List.of();

    public ServerEntity(Entity entity) {
        this.entity = entity;
    }

    private List<Packet<?>> state() {
        List<Packet<?>> state = new ArrayList<>();
        state.add(new ClientboundTeleportEntityPacket(entity));
        state.add(entity.packEntityData());
        if (entity instanceof LivingEntity living) {
            Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                slots.put(slot, living.m_6844_(slot));
            }
            state.add(new ClientboundSetEquipmentPacket(entity.m_19879_(), slots));
        }
        state.add(passengers(entity));
        return state;
    }

    private static ClientboundSetPassengersPacket passengers(Entity vehicle) {
        return new ClientboundSetPassengersPacket(vehicle.m_19879_(), vehicle.m_20197_().stream().map(Entity::m_19879_).toList());
    }

    /** sendChanges: what changed since the last call goes to the trackers (and to the entity itself, see above). */
    public void sendChanges(Collection<ServerPlayer> trackers) {
        List<Packet<?>> now = state();
        for (int i = 0; i < now.size(); i++) {
            Packet<?> p = now.get(i);
            if (i < sent.size() && Objects.equals(p, sent.get(i))) {
                continue;
            }
            trackers.forEach(t -> send(t, p));
            if (entity instanceof ServerPlayer self && !(p instanceof ClientboundTeleportEntityPacket)) {
                send(self, p);
            }
        }
        sent = now;
    }

    /** sendPairingData: a player starts tracking the entity: its copy is made, then given the current state. */
    public void sendPairingData(ServerPlayer p) {
        if (entity instanceof Player player) {
            send(p, new ClientboundAddPlayerPacket(entity.m_19879_(), player.m_36316_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        } else {
            Entity owner = entity instanceof Projectile projectile ? projectile.m_19749_() : null;
            send(p, new ClientboundAddEntityPacket(entity, owner == null ? 0 : owner.m_19879_()));
        }
        state().forEach(packet -> send(p, packet));
        if (entity.m_20202_() != null) {
            send(p, passengers(entity.m_20202_()));
        }
    }

    private static void send(ServerPlayer p, Packet<?> packet) {
        if (p.f_8906_ != null) {
            p.f_8906_.f_9742_.m_129512_(packet);
        }
    }
}
