/*
 * Lets callers invoke LivingEntity's setLivingEntityFlag with a flag value and on/off state
 * through a cast.
 */
package com.obretra.yesstevemodel.mixin.client;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Invoker("setLivingEntityFlag")
    void setLivingEntityFlag(int flag, boolean active);
}
