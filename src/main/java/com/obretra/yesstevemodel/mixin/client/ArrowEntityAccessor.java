/*
 * Lets code read the effects set of an Arrow by casting the arrow to this interface, which Mixin
 * applies to Arrow.
 */
package com.obretra.yesstevemodel.mixin.client;

import java.util.Set;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.projectile.Arrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Arrow.class)
public interface ArrowEntityAccessor {
    @Accessor("effects")
    Set<MobEffectInstance> getEffects();
}
