/*
 * Reads the direction field of a ParCool RollAnimator as a Roll.Direction, using the mod's field
 * name unremapped.
 */
package com.obretra.yesstevemodel.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.common.action.impl.Roll;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RollAnimator.class)
public interface RollAnimatorAccessor {
    @Accessor(value = "direction", remap = false)
    Roll.Direction getDirection();
}
