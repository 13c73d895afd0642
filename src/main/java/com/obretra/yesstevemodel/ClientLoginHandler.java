package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class ClientLoginHandler {

    // Guards against handling a second login event before a logout resets it.
    private static boolean joinHandled = false;

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn loggingIn) {
        if (joinHandled) {
            return;
        }
        // The ticker starts before the availability check, so it runs even when the mod reports
        // itself unavailable.
        AnimationTicker.start();
        joinHandled = true;
        if (!YesSteveModel.isAvailable()) {
            YesSteveModel.reportUnavailable();
            return;
        }
        if (Minecraft.m_91087_().m_91090_()) {
            return;
        }
        // After a delay, warn the player if the remote server does not have the mod
        Thread thread = new Thread(() -> {
            try {
                // The wait is 60000 ms, or 60 seconds; if the thread is interrupted it exits
                // without a warning.
                Thread.sleep(60000L);
            } catch (InterruptedException e) {
                return;
            }
            // The check runs on the client's main thread, because player and connection state are
            // read there.
            Minecraft.m_91087_().execute(() -> {
                LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
                // The player may have left during the wait, so a null player or an inactive
                // connection skips the message.
                if (localPlayer != null && localPlayer.f_108617_.m_6198_() && !NetworkHandler2.isCompatible(localPlayer.f_108617_.m_104910_())) {
                    localPlayer.m_213846_(Component.m_237115_("message.yes_steve_model.client.server_not_found"));
                }
            });
        });
        // As a daemon the waiting thread does not keep the JVM alive on exit.
        thread.setDaemon(true);
        thread.start();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut loggingOut) {
        if (joinHandled) {
            joinHandled = false;
            if (!YesSteveModel.isAvailable()) {
                return;
            }
            AnimationTicker.stop();
        }
    }
}
