/*
 * Lets callers reach ThrowableItemProjectile's getDefaultItem, which is not otherwise public, by
 * casting the projectile to this interface.
 */
package com.obretra.yesstevemodel.mixin.client;

import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ThrowableItemProjectile.class)
public interface ThrowableItemProjectileAccessor {
    @Invoker("getDefaultItem")
    Item getDefaultItem();
}
