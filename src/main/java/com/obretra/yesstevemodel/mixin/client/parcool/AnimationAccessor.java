/*
 * Reads the animator field of a ParCool Animation, with remap off because that name is the mod's
 * own and not a mapped game name.
 */
package com.obretra.yesstevemodel.mixin.client.parcool;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.common.capability.Animation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Animation.class)
public interface AnimationAccessor {
    @Accessor(value = "animator", remap = false)
    Animator getAnimator();
}
