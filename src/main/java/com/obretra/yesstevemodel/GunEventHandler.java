/*
 * Forge subscriber for gun fire, melee and reload events. When YesSteveModel is available, each
 * handler marks the acting entity's animation capability dirty and then syncs that entity's model.
 * The handlers are instance methods, so an instance must be registered on the event bus.
 */
package com.obretra.yesstevemodel;

import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunMeleeEvent;
import com.tacz.guns.api.event.common.GunReloadEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GunEventHandler {

    @SubscribeEvent
    public void onGunFire(GunFireEvent fireEvent) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        LivingEntity shooter = fireEvent.getShooter();
        // If the entity has no such capability, the dirty flag is skipped but the sync below still
        // runs.
        shooter.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> store.setDirty(true));
        EntityModelSync.syncModel(shooter);
    }

    @SubscribeEvent
    public void onGunMelee(GunMeleeEvent gunMeleeEvent) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        LivingEntity shooter = gunMeleeEvent.getShooter();
        shooter.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> store.setDirty(true));
        EntityModelSync.syncModel(shooter);
    }

    @SubscribeEvent
    public void onGunReload(GunReloadEvent gunReloadEvent) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        LivingEntity entity = gunReloadEvent.getEntity();
        entity.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> store.setDirty(true));
        EntityModelSync.syncModel(entity);
    }
}
