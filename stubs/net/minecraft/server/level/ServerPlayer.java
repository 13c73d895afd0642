// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (host stub, see README).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The server's object for one player; its connection (f_8906_) is set when it joins. */
public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    private final ServerLevel serverLevel;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
        this.serverLevel = level;
    }

    /**
     * restoreFrom after a death: this new player takes over the old one's connection, entity id,
     * permission and game mode (the abilities it grants), but starts with full health and food, no
     * experience, no effects and not flying; then PlayerEvent.Clone(this, old, wasDeath = true).
     */
    public void restoreFromDeath(ServerPlayer old) {
        // The inventory and ender chest are never carried over here; Minecraft's restoreFrom keeps
        // the ender chest, and keeps the inventory under keepInventory.
        m_20234_(old.m_19879_());
        f_8906_ = old.f_8906_;
        if (f_8906_ != null) {
            f_8906_.f_9743_ = this;
        }
        permissionLevel = old.permissionLevel;
        Abilities from = old.m_150110_();
        Abilities to = m_150110_();
        to.f_35934_ = from.f_35934_;
        to.f_35936_ = from.f_35936_;
        to.f_35937_ = from.f_35937_;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, old, true));
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return serverLevel;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    /** getPermissionLevel (the command source and hasPermissions read it) */
    @Override
    public int m_8088_() {
        return permissionLevel;
    }

    /** sendSystemMessage: to the player's client chat. */
    @Override
    public void m_213846_(Component message) {
        if (f_8906_ != null && f_8906_.f_9742_.m_129536_()) {
            f_8906_.f_9742_.m_129512_(new ClientboundSystemChatPacket(message));
        }
    }
}
