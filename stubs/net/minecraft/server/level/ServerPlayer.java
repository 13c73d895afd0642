// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (host stub, see README).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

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
