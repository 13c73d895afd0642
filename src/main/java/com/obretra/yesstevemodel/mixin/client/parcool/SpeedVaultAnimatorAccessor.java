/*
 * Reads which SpeedVaultAnimator.Type a ParCool SpeedVaultAnimator holds in its type field,
 * without remapping that name.
 */
package com.obretra.yesstevemodel.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.SpeedVaultAnimator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SpeedVaultAnimator.class)
public interface SpeedVaultAnimatorAccessor {
    @Accessor(value = "type", remap = false)
    SpeedVaultAnimator.Type getType();
}
