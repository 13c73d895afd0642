// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (host stub, see README).
package net.minecraft.client.multiplayer;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * A client's end of its connection: handles the server's packets as that client (Minecraft.m_91087_()
 * answers this client while a packet is handled).
 */
public class ClientPacketListener implements PacketListener {
    private final Minecraft minecraft;
    private final Connection connection;
    private final GameProfile profile;

    public ClientPacketListener(Minecraft minecraft, Connection connection, GameProfile profile) {
        this.minecraft = minecraft;
        this.connection = connection;
        this.profile = profile;
        connection.m_129505_(this);
    }

    /** getConnection */
    public Connection m_104910_() {
        return connection;
    }

    /** isAcceptingMessages */
    @Override
    public boolean m_6198_() {
        return connection.m_129536_();
    }

    @Override
    public void onDisconnect(String reason) {
        minecraft.onDisconnected();
    }

    public void handleLogin(ClientboundLoginPacket p) {
        minecraft.runAs(() -> {
            ClientLevel level = new ClientLevel(minecraft);
            LocalPlayer player = new LocalPlayer(minecraft, level, this, p.profile());
            player.m_20234_(p.playerId());
            player.m_6034_(p.x(), p.y(), p.z());
            minecraft.f_91073_ = level;
            minecraft.f_91061_ = new net.minecraft.client.particle.ParticleEngine(level);
            minecraft.f_91074_ = player;
            level.m_104739_(player);
            minecraft.onLoggedIn();
        });
    }

    /** Respawn in the same level: the old local player is discarded, a new one joins under the same id. */
    public void handleRespawn(ClientboundRespawnPacket p) {
        minecraft.runAs(() -> {
            ClientLevel level = minecraft.f_91073_;
            LocalPlayer old = minecraft.f_91074_;
            if (old != null) {
                old.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            LocalPlayer player = new LocalPlayer(minecraft, level, this, profile);
            player.m_20234_(p.playerId());
            minecraft.f_91074_ = player;
            level.m_104739_(player);
        });
    }

    public void handleAddPlayer(ClientboundAddPlayerPacket p) {
        minecraft.runAs(() -> {
            ClientLevel level = minecraft.f_91073_;
            RemotePlayer other = new RemotePlayer(level, p.profile());
            other.m_20234_(p.entityId());
            other.m_6034_(p.x(), p.y(), p.z());
            level.m_104739_(other);
        });
    }

    /** A copy of the entity's type, placed and (for projectiles) given its owner by recreateFromPacket. */
    public void handleAddEntity(ClientboundAddEntityPacket p) {
        minecraft.runAs(() -> {
            Entity e = p.type().m_20615_(minecraft.f_91073_);
            if (e != null) {
                e.m_141965_(p);
                minecraft.f_91073_.m_104739_(e);
            }
        });
    }

    /** Moves another entity's copy (living ones ease there over 3 ticks); the own player is moved by this client. */
    public void handleTeleportEntity(ClientboundTeleportEntityPacket p) {
        minecraft.runAs(() -> {
            Entity e = minecraft.f_91073_.m_6815_(p.id());
            // Only the client's own player is skipped here, unlike vanilla, which skips any entity
            // controlled by the local instance, so a vehicle the player steers is not moved
            // either.
            if (e != null && e != minecraft.f_91074_) {
                e.m_6453_(p.x(), p.y(), p.z(), p.yRot(), p.xRot(), 3, true);
                e.m_20256_(new Vec3(p.dx(), p.dy(), p.dz()));
                e.m_6853_(p.onGround());
                if (e instanceof LivingEntity living) {
                    living.f_20885_ = p.yHeadRot();
                }
            }
        });
    }

    public void handleSetEntityData(ClientboundSetEntityDataPacket p) {
        minecraft.runAs(() -> {
            Entity e = minecraft.f_91073_.m_6815_(p.id());
            if (e != null) {
                e.unpackEntityData(p);
            }
        });
    }

    public void handleSetEquipment(ClientboundSetEquipmentPacket p) {
        minecraft.runAs(() -> {
            if (minecraft.f_91073_.m_6815_(p.id()) instanceof LivingEntity living) {
                p.slots().forEach((slot, stack) -> living.m_8061_(slot, stack.m_41777_()));
            }
        });
    }

    /** The vehicle's copy gets exactly the listed passengers (those this client knows). */
    public void handleSetPassengers(ClientboundSetPassengersPacket p) {
        minecraft.runAs(() -> {
            Entity vehicle = minecraft.f_91073_.m_6815_(p.vehicle());
            if (vehicle == null) {
                return;
            }
            // Passengers that stay on the list keep riding here and only dropped ones dismount,
            // unlike vanilla, whose handler ejects every passenger first and then mounts each
            // listed one again with a forced startRiding.
            for (Entity passenger : List.copyOf(vehicle.m_20197_())) {
                if (!p.passengers().contains(passenger.m_19879_())) {
                    passenger.m_8127_();
                }
            }
            for (int id : p.passengers()) {
                Entity passenger = minecraft.f_91073_.m_6815_(id);
                if (passenger != null) {
                    passenger.m_20329_(vehicle);
                }
            }
        });
    }

    public void handleRemoveEntity(ClientboundRemoveEntitiesPacket p) {
        minecraft.runAs(() -> minecraft.f_91073_.m_171642_(p.entityId()));
    }

    public void handleSystemChat(ClientboundSystemChatPacket p) {
        minecraft.runAs(() -> minecraft.showChat(p.content()));
    }

    /** A mod channel's message: decoded and handled as this client; unknown channels are ignored. */
    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        SimpleChannel channel = NetworkRegistry.findChannel(packet.getIdentifier());
        if (channel != null) {
            minecraft.runAs(() -> channel.receive(packet.getData(), connection, NetworkDirection.PLAY_TO_CLIENT, null, minecraft));
        }
    }
}
