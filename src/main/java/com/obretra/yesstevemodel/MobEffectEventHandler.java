/*
 * Forge event listeners that mirror mob effect changes on server players into the state tracker of
 * the player's model capability. Added events call addEffect, while Remove and Expired events both
 * call removeEffect. Each handler is guarded by YesSteveModel.isAvailable, the level check and the
 * ServerPlayer type, and ifPresent skips players without the capability.
 */
package com.obretra.yesstevemodel;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MobEffectEventHandler {

    @SubscribeEvent
    public static void handleEffectAdded(MobEffectEvent.Added event) {
        if (YesSteveModel.isAvailable() && !event.getEntity().m_9236_().m_5776_()) {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                MobEffectInstance effectInstance = event.getEffectInstance();
                // The value passed is m_19564_ plus one, so 0 reaches the tracker as 1.
                serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY)
                        .ifPresent(cap -> cap.getStateTracker().addEffect(serverPlayer, effectInstance.m_19544_(), effectInstance.m_19564_() + 1));
            }
        }
    }

    @SubscribeEvent
    public static void handleEffectRemoved(MobEffectEvent.Remove event) {
        if (YesSteveModel.isAvailable() && !event.getEntity().m_9236_().m_5776_()) {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY)
                        .ifPresent(cap -> cap.getStateTracker().removeEffect(serverPlayer, event.getEffect()));
            }
        }
    }

    @SubscribeEvent
    public static void handleEffectExpired(MobEffectEvent.Expired event) {
        if (YesSteveModel.isAvailable() && !event.getEntity().m_9236_().m_5776_()) {
            // The lambda below dereferences the effect instance, so Expired events without one are
            // dropped here.
            if (event.getEntity() instanceof ServerPlayer serverPlayer && event.getEffectInstance() != null) {
                serverPlayer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY)
                        .ifPresent(cap -> cap.getStateTracker().removeEffect(serverPlayer, event.getEffectInstance().m_19544_()));
            }
        }
    }

}
