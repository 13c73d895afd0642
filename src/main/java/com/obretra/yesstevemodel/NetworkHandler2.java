/*
 * Owns the mod's one Forge network channel, registers every message type on it with a fixed
 * numeric id and direction, and offers send helpers. Both version acceptors return true, so Forge
 * itself never rejects a peer; instead each Netty channel carries a version attribute that
 * setVersionIfAbsent records once and isCompatible compares with VERSION. Sends to the server go
 * through that check and are dropped when it fails, while the server-side send helpers check
 * nothing. registerMessages must run before any send, and common setup calls it in its queued
 * work.
 */
package com.obretra.yesstevemodel;

import io.netty.util.AttributeKey;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.jetbrains.annotations.Nullable;

public final class NetworkHandler2 {
    /**
     * VERSION is both what this side advertises and what a connection's recorded attribute must
     * equal; changing it also changes CHANNEL_ID.
     */
    public static final String VERSION = "2.5.3";
    /**
     * The path is the version with dots turned into underscores, so "2.5.3" gives
     * yes_steve_model:2_5_3.
     */
    public static final ResourceLocation CHANNEL_ID = new ResourceLocation("yes_steve_model", VERSION.replace('.', '_'));
    /**
     * Accepting every remote version means a mismatch never stops the connection; it only shows up
     * as isCompatible returning false.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            CHANNEL_ID, () -> VERSION, version -> true, version -> true
    );
    /**
     * Key into the Netty channel's attribute map; valueOf returns the same key for the same name
     * on every call.
     */
    private static final AttributeKey<String> VERSION_KEY = AttributeKey.valueOf("yes_steve_model_channel_version");

    /**
     * 设置连接的频道版本，仅在尚未设置时生效。
     *
     * @param connection 网络连接
     * @param version    频道版本
     * @return 设置成功时返回true
     */
    public static boolean setVersionIfAbsent(Connection connection, String version) {
        // compareAndSet succeeds only while the attribute is still null, so the first version
        // sticks: setting "2.5.3" then "2.4.0" returns true, then false, and the attribute stays
        // "2.5.3".
        return connection.channel().attr(VERSION_KEY).compareAndSet(null, version);
    }

    /**
     * 检查玩家的连接是否使用兼容的频道版本。
     * <p>
     * 此方法仅可在服务端调用。
     */
    public static boolean isPlayerCompatible(ServerPlayer player) {
        // A null f_8906_ makes the player incompatible instead of throwing.
        return player.f_8906_ != null && isCompatible(player.f_8906_.f_9742_);
    }

    /**
     * 在客户端侧检查与服务端的连接是否使用兼容的频道版本。
     */
    public static boolean isServerCompatible() {
        ClientPacketListener listener = Minecraft.m_91087_().m_91403_();
        // With no listener the client is not connected, so it counts as incompatible.
        if (listener == null) {
            return false;
        }
        return isCompatible(listener.m_104910_());
    }

    /**
     * False for a null connection, a null Netty channel or a never-set attribute, since
     * VERSION.equals(null) is false.
     */
    public static boolean isCompatible(@Nullable Connection connection) {
        return connection != null && connection.channel() != null &&
                VERSION.equals(connection.channel().attr(VERSION_KEY).get());
    }

    /**
     * Ids are the wire discriminators and must match on both ends; ids such as 10 to 14 and 20 are
     * not registered here. Each Optional direction ties a message to one way of travel.
     */
    public static void registerMessages() {
        CHANNEL.registerMessage(1, ClientPacket01.class, ClientPacket01::encode,
                ClientPacket01::decode, ClientPacket01::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(2, ServerPacket02.class, ServerPacket02::encode,
                ServerPacket02::decode, ServerPacket02::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(3, ClientPacket03.class, ClientPacket03::encode,
                ClientPacket03::decode, ClientPacket03::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(4, ClientPacket04.class, ClientPacket04::encode,
                ClientPacket04::decode, ClientPacket04::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(5, ModelSelectMessage.class, ModelSelectMessage::encode,
                ModelSelectMessage::decode, ModelSelectMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(6, OwnModelsSyncPacket.class, OwnModelsSyncPacket::encode,
                OwnModelsSyncPacket::decode, OwnModelsSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(7, CachedModel.class, CachedModel::encode,
                CachedModel::decode, CachedModel::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(8, ClientPacket08.class, ClientPacket08::encode,
                ClientPacket08::decode, ClientPacket08::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(9, ModelPacketFactory.class, ModelPacketFactory::encode,
                ModelPacketFactory::decode, ModelPacketFactory::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(15, ModelSyncPacket.class, ModelSyncPacket::encode,
                ModelSyncPacket::decode, ModelSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(16, ProjectileModelSyncPacket.class, ProjectileModelSyncPacket::encode,
                ProjectileModelSyncPacket::decode, ProjectileModelSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(17, EntityModelPacket.class, EntityModelPacket::encode,
                EntityModelPacket::decode, EntityModelPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(18, ServerPacket18.class, ServerPacket18::encode,
                ServerPacket18::decode, ServerPacket18::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(19, ClientPacket19.class, ClientPacket19::encode,
                ClientPacket19::decode, ClientPacket19::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(21, ClientPacket21.class, ClientPacket21::encode,
                ClientPacket21::decode, ClientPacket21::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(22, AnimationSyncPacket.class, AnimationSyncPacket::encode,
                AnimationSyncPacket::decode, AnimationSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(51, ClientPacket51.class, ClientPacket51::encode,
                ClientPacket51::decode, ClientPacket51::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(52, ServerPacket52.class, ServerPacket52::encode,
                ServerPacket52::decode, ServerPacket52::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * The packet is silently discarded when the server connection has no matching version.
     */
    public static void sendToServer(Object packet) {
        if (isServerCompatible()) {
            CHANNEL.sendToServer(packet);
        }
    }

    /**
     * player must be a ServerPlayer: the cast runs when the distributor calls the supplier, so a
     * client-side Player fails with ClassCastException.
     */
    public static void sendToPlayer(Object packet, Player player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), packet);
    }

    public static void sendToAll(Object packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }

    /**
     * Reaches clients tracking the entity; unlike the next method it leaves out the entity itself
     * when it is a player.
     */
    public static void sendToTrackingEntity(Object packet, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet);
    }

    public static void sendToTrackingEntityAndSelf(Object packet, Player player) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }
}
