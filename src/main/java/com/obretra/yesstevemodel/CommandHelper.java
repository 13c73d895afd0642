/*
 * Shared helpers for command handling: a chat prefix, a test for whether an entity is this
 * client's own player, and permission checks that let that player pass regardless of level.
 * sendMessage queues its work on the server thread and picks the reply target there.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class CommandHelper {

    private static final String prefix = "§6§l【§aYSM§6§l】§r";

    public static Component withPrefix(Component component) {
        return Component.m_237113_(prefix).m_7220_(component);
    }

    public static boolean isLocalPlayer(Entity entity) {
        // The checks short-circuit in order: null returns false, and on a non-client distribution
        // the Minecraft client is never touched; only then are the ids compared.
        return entity != null && FMLEnvironment.dist == Dist.CLIENT && entity.m_20148_().equals((Minecraft.m_91087_().m_91094_()).m_92548_().getId());
    }

    /**
     * The entity's own level check comes first; if it fails, the client's own player still passes.
     */
    public static boolean entityHasPermission(@Nullable Entity entity, int level) {
        if (entity == null) return false;
        if (entity.m_20310_(level)) return true;
        if (isLocalPlayer(entity)) return true;
        return false;
    }

    public static boolean sourceHasPermission(CommandSourceStack source, int level) {
        if (source.m_6761_(level)) return true;
        if (source.m_81373_() != null && isLocalPlayer(source.m_81373_())) return true;
        return false;
    }

    /**
     * With no running server nothing is sent. Inside the queued task the player is looked up again
     * by UUID, so a player who has left makes the message go to the server's own source instead.
     */
    public static void sendMessage(@Nullable CommandSourceStack source, Component message, boolean broadcastToAdmins) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        server.execute(() -> {
            CommandSourceStack commandSourceStack = null;
            if (source != null && source.m_81373_() instanceof ServerPlayer) {
                ServerPlayer serverPlayer = server.m_6846_().m_11259_(source.m_81373_().m_20148_());
                if (serverPlayer != null) {
                    commandSourceStack = serverPlayer.m_20203_();
                }
            }
            if (commandSourceStack == null)
                commandSourceStack = server.m_129893_();
            commandSourceStack.m_288197_(() -> message, broadcastToAdmins);
        });
    }
}
