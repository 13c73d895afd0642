// Stand-in for Minecraft's net.minecraft.server.players.PlayerList (host stub, see README).
package net.minecraft.server.players;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The players on the server. Joining loads the player's saved NBT (world/playerdata/<uuid>.dat,
 * including ForgeCaps), sends the login to the client, adds the player to the level
 * (EntityJoinLevelEvent, tracking) and posts PlayerLoggedInEvent. Leaving saves it. A respawn
 * replaces the player's ServerPlayer with a new object.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** placeNewPlayer */
    public void m_11261_(Connection connection, ServerPlayer player) {
        CompoundTag saved = load(player.m_20148_());
        if (saved != null) {
            player.m_20258_(saved);
        }
        ServerGamePacketListenerImpl listener = new ServerGamePacketListenerImpl(server, connection, player);
        connection.m_129512_(new ClientboundLoginPacket(player.m_19879_(), player.m_36316_(),
                player.m_20185_(), player.m_20186_(), player.m_20189_()));
        players.add(player);
        player.m_284548_().addNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("[server] " + player.m_36316_().getName() + " joined" + (saved != null ? " (saved data loaded)" : "")
                + ", entity id " + player.m_19879_());
    }

    /** remove: PlayerLoggedOutEvent, save, out of the level, connection closed. */
    public void m_11286_(ServerPlayer player) {
        if (!players.contains(player)) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        player.m_284548_().removePlayer(player);
        players.remove(player);
        if (player.f_8906_ != null) {
            // Minecraft's remove does not close the connection itself.
            player.f_8906_.f_9742_.disconnect("left");
        }
        System.out.println("[server] " + player.m_36316_().getName() + " left (data saved)");
    }

    /**
     * respawn after a death (the client pressed Respawn): the old player is discarded (its tracking
     * ends, its capabilities are invalidated), a new ServerPlayer takes its place (restoreFromDeath
     * posts PlayerEvent.Clone), the client is told to respawn, and the new player joins the level
     * (EntityJoinLevelEvent, tracking). Returns the new player.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        players.remove(old);
        old.m_142687_(Entity.RemovalReason.DISCARDED);
        ServerPlayer player = new ServerPlayer(server, old.m_284548_(), old.m_36316_());
        player.restoreFromDeath(old);
        if (player.f_8906_ != null) {
            player.f_8906_.f_9742_.m_129512_(new ClientboundRespawnPacket(player.m_19879_()));
        }
        players.add(player);
        player.m_284548_().addNewPlayer(player);
        System.out.println("[server] " + player.m_36316_().getName() + " respawned, entity id " + player.m_19879_());
        return player;
    }

    public void removeAll() {
        for (ServerPlayer p : players) {
            m_11286_(p);
        }
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayer(UUID) */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) {
            if (p.m_20148_().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** getPlayerByName */
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) {
            if (p.m_36316_().getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    private Path file(UUID id) {
        return server.getGameDir().resolve("world").resolve("playerdata").resolve(id + ".dat");
    }

    /** Writes the player's NBT (Entity save, which puts the capabilities under ForgeCaps). */
    public void save(ServerPlayer player) {
        CompoundTag tag = player.m_20240_(new CompoundTag());
        Path f = file(player.m_20148_());
        try {
            Files.createDirectories(f.getParent());
            // This writes straight over the old file; Minecraft writes a temporary file, then
            // swaps it in, keeping the previous copy.
            try (OutputStream os = Files.newOutputStream(f)) {
                NbtIo.m_128941_(tag, new DataOutputStream(os));
            }
        } catch (IOException e) {
            System.out.println("[server] could not save " + f + ": " + e);
        }
    }

    /** The player's saved NBT (as last written at leave), or null when there is none. */
    public CompoundTag load(UUID id) {
        Path f = file(id);
        if (!Files.exists(f)) {
            return null;
        }
        try (InputStream is = Files.newInputStream(f)) {
            return NbtIo.m_128928_(new DataInputStream(is));
        } catch (IOException e) {
            System.out.println("[server] could not read " + f + ": " + e);
            return null;
        }
    }
}
