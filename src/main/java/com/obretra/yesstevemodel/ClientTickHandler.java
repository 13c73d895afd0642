/*
 * Does client-side work once per client tick while the model system is available. It counts ticks,
 * advances the render cache, the animations and the model updates, and refreshes the sync
 * interval. It also has the local player's animation store send its curves to the server.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class ClientTickHandler {
    private static int tickCounter;

    // Holds 60 until the first processed tick overwrites it.
    private static int syncInterval = 60;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        // Returning on END means the work runs once per tick, in the START phase.
        if (event.phase == TickEvent.Phase.END) {
            return;
        }
        tickCounter++;
        ModelRenderCache.tick();
        AnimationTicker.tick();
        ModelUpdater.update();
        syncInterval = Minecraft.m_91087_().m_91268_().m_85377_();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(AnimationCapabilityKey.CAPABILITY)
                .ifPresent(c -> ((PlayerAnimationStore) c).sendCurvesToServer());
        }
    }

    public static int getTickCounter() {
        return tickCounter;
    }

    public static int getSyncInterval() {
        return syncInterval;
    }
}
