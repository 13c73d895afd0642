/*
 * Before the server starts, and only if YesSteveModel reports it is available, calls
 * ModelSyncManager.syncAllPlayers with a callback. On a failed result, the callback queues a task
 * on the server that throws with the error text cut to 256 characters.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ServerStartupHandler {
    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        ModelSyncManager.syncAllPlayers(result -> {
            if (result.isSuccess()) {
                return;
            }
            // The throw is queued onto the server's task queue instead of being raised inside the
            // callback.
            event.getServer().execute(() -> {
                throw new RuntimeException("YSM Loading Failed: " + result.getErrorMessage().m_130668_(256));
            });
        }, null);
    }
}
