/*
 * Exposes two FishingHook fields, biting and hookedIn, as getters to code that casts a hook to
 * this interface.
 */
package com.obretra.yesstevemodel.mixin.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FishingHook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FishingHook.class)
public interface FishingHookAccessor {
    @Accessor("biting")
    boolean isBiting();

    @Accessor("hookedIn")
    Entity getHookedIn();
}
