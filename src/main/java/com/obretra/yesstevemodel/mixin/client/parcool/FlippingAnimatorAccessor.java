/*
 * Reads the direction field of a ParCool FlippingAnimator as a Flipping.Direction, with remap off
 * because the name is ParCool's own.
 */
package com.obretra.yesstevemodel.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.FlippingAnimator;
import com.alrex.parcool.common.action.impl.Flipping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FlippingAnimator.class)
public interface FlippingAnimatorAccessor {
    @Accessor(value = "direction", remap = false)
    Flipping.Direction getDirection();
}
