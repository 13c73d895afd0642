// Stand-in for Forge's net.minecraftforge.network.PacketDistributor (host stub, see README).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Picks the connections a message goes to, from the server's player list and tracking. */
public class PacketDistributor<T> {
    /** The player given. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            p -> p == null ? List.of() : List.of(p));
    /** Every player on the server. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            v -> ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_());
    /** Every player tracking the entity (not the entity itself). */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            e -> trackers(e, false));
    /** Every player tracking the entity, and the entity itself when it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            e -> trackers(e, true));
    /** The server (from a client). */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER, v -> List.of());

    /**
     * Only five targets exist here; Forge also has NEAR, DIMENSION, TRACKING_CHUNK and NMLIST.
     */
    private final NetworkDirection direction;
    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(NetworkDirection direction, Function<T, List<ServerPlayer>> players) {
        this.direction = direction;
        this.players = players;
    }

    private static List<ServerPlayer> trackers(Entity entity, boolean self) {
        List<ServerPlayer> out = new ArrayList<>();
        if (entity.m_9236_() instanceof ServerLevel level) {
            out.addAll(level.getTrackingPlayers(entity));
        }
        if (self && entity instanceof ServerPlayer sp && !out.contains(sp)) {
            out.add(sp);
        }
        return out;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(direction, () -> connectionsOf(players.apply(input.get())));
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, () -> direction == NetworkDirection.PLAY_TO_SERVER
                ? List.of() : connectionsOf(players.apply(null)));
    }

    private static List<Connection> connectionsOf(List<ServerPlayer> list) {
        List<Connection> out = new ArrayList<>();
        for (ServerPlayer p : list) {
            if (p.f_8906_ != null) {
                out.add(p.f_8906_.f_9742_);
            }
        }
        return out;
    }

    /** Where a message goes: a direction and the connections (server side) it is sent on. */
    public static class PacketTarget {
        private final NetworkDirection direction;
        private final Supplier<List<Connection>> connections;

        PacketTarget(NetworkDirection direction, Supplier<List<Connection>> connections) {
            this.direction = direction;
            this.connections = connections;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public List<Connection> getConnections() {
            return connections.get();
        }
    }
}
