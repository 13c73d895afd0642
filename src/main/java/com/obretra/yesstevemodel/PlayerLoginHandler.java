/*
 * On player login, when the mod is available, sends a new ClientPacket51 through NetworkHandler2.
 * The packet goes only to entities that are ServerPlayer instances.
 */
package com.obretra.yesstevemodel;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class PlayerLoginHandler {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer) {
            NetworkHandler2.sendToPlayer(new ClientPacket51(), event.getEntity());
        }
    }
}
