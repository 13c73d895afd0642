// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (host stub, see README).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The server's one level, with tracking: a player tracks every other entity within
 * TRACKING_RANGE blocks. A new pair spawns the entity on that player's client, then posts
 * StartTracking; a pair that ends posts StopTracking and removes it from the client. Once a tick
 * (and when an entity is added) what changed about each entity goes to its trackers (ServerEntity).
 */
public class ServerLevel extends Level {
    /**
     * One range for every entity here; in Minecraft it depends on the entity type and is capped by
     * the view distance.
     */
    public static final double TRACKING_RANGE = 128;

    private final MinecraftServer server;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new LinkedHashMap<>();
    private final Map<Entity, ServerEntity> serverEntities = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** getServer */
    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** addFreshEntity: posts EntityJoinLevelEvent (cancelable), then the entity is in the level and tracked. */
    @Override
    public synchronized boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        super.m_7967_(entity);
        seenBy.put(entity, new LinkedHashSet<>());
        updateTracking();
        return true;
    }

    /** addNewPlayer */
    public void addNewPlayer(ServerPlayer player) {
        m_7967_(player);
    }

    public void removePlayer(ServerPlayer player) {
        removeEntity(player);
    }

    /** Takes the entity out: every tracking pair it is in ends. */
    @Override
    public synchronized void removeEntity(Entity entity) {
        for (ServerPlayer p : List.copyOf(seenBy.getOrDefault(entity, Set.of()))) {
            stopTracking(p, entity);
        }
        if (entity instanceof ServerPlayer player) {
            for (Entity e : List.copyOf(seenBy.keySet())) {
                stopTracking(player, e);
            }
        }
        seenBy.remove(entity);
        serverEntities.remove(entity);
        super.removeEntity(entity);
    }

    public synchronized Set<ServerPlayer> getTrackingPlayers(Entity entity) {
        return new LinkedHashSet<>(seenBy.getOrDefault(entity, Set.of()));
    }

    /** One tick: time, each entity ticks, then tracking is brought up to date. */
    public void tick() {
        advanceTime();
        tickEntities();
        updateTracking();
    }

    public synchronized void updateTracking() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Player p : m_6907_()) {
            players.add((ServerPlayer) p);
        }
        for (Entity e : List.copyOf(getEntities())) {
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new LinkedHashSet<>());
            ServerEntity serverEntity = serverEntities.computeIfAbsent(e, ServerEntity::new);
            serverEntity.sendChanges(seen);
            for (ServerPlayer p : players) {
                // This counts height too; Minecraft measures the range across x and z only.
                boolean inRange = p != e && p.m_20270_(e) <= TRACKING_RANGE;
                if (inRange && !seen.contains(p)) {
                    seen.add(p);
                    serverEntity.sendPairingData(p);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, e));
                } else if (!inRange && seen.contains(p)) {
                    stopTracking(p, e);
                }
            }
        }
    }

    private void stopTracking(ServerPlayer p, Entity e) {
        Set<ServerPlayer> seen = seenBy.get(e);
        if (seen != null && seen.remove(p)) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StopTracking(p, e));
            if (p.f_8906_ != null) {
                p.f_8906_.f_9742_.m_129512_(new ClientboundRemoveEntitiesPacket(e.m_19879_()));
            }
        }
    }
}
