/*
 * Plays the ParCool clip for the player's current animation. handle gets the player from the
 * context, reads ParCool's running animator through a mixin accessor, and returns STOP if either
 * is missing. Otherwise it passes the name built by clipName to StepHandler.handle. clipName turns
 * the animator's class name into snake case. For six animator types it then adds a suffix taken
 * from that animator's direction, type or wall side.
 */
package com.obretra.yesstevemodel;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.client.animation.impl.DodgeAnimator;
import com.alrex.parcool.client.animation.impl.FlippingAnimator;
import com.alrex.parcool.client.animation.impl.HorizontalWallRunAnimator;
import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.client.animation.impl.SpeedVaultAnimator;
import com.alrex.parcool.client.animation.impl.WallJumpAnimator;
import com.alrex.parcool.common.capability.Animation;
import com.obretra.yesstevemodel.mixin.client.parcool.AnimationAccessor;
import com.obretra.yesstevemodel.mixin.client.parcool.DodgeAnimatorAccessor;
import com.obretra.yesstevemodel.mixin.client.parcool.FlippingAnimatorAccessor;
import com.obretra.yesstevemodel.mixin.client.parcool.HorizontalWallRunAnimatorAccessor;
import com.obretra.yesstevemodel.mixin.client.parcool.RollAnimatorAccessor;
import com.obretra.yesstevemodel.mixin.client.parcool.SpeedVaultAnimatorAccessor;
import com.obretra.yesstevemodel.mixin.client.parcool.WallJumpAnimatorAccessor;

import java.util.Locale;

import net.minecraft.world.entity.player.Player;

/**
 * The player.parcool track: while ParCool animates the player, plays the model's clip for that
 * animation. The clip is "parcool:" and the animator's name in snake case without "Animator",
 * followed by its direction or side where it has one: parcool:dodge_front, parcool:roll_left,
 * parcool:flipping_back, parcool:horizontal_wall_run_right, parcool:speed_vault_left,
 * parcool:wall_jump_right, parcool:dive, ...
 */
public class ParCoolDefaultParam implements StepHandler<PlayerAnimator> {
    @Override
    public BehaviourResult handle(AnimationParams<PlayerAnimator> animationParams, BehaviourTarget<?> behaviourTarget) {
        Player player = animationParams.getContext().getEntity();
        if (player == null) {
            return BehaviourResult.STOP;
        }
        // AnimationAccessor exposes ParCool's animator field, which is null while ParCool plays
        // nothing on this player.
        Animator animator = ((AnimationAccessor) Animation.get(player)).getAnimator();
        if (animator == null) {
            return BehaviourResult.STOP;
        }
        // Passes the clip to StepHandler.handle, whereas the other tracks shown use handleLoop.
        return StepHandler.handle(animationParams, clipName(animator));
    }

    static String clipName(Animator animator) {
        // Strips "Animator" only at the end of the class name, then puts an underscore where a
        // lowercase letter or digit meets a capital. For example, HorizontalWallRunAnimator
        // becomes HorizontalWallRun, then Horizontal_Wall_Run, then parcool:horizontal_wall_run. A
        // run of capitals is not split.
        String name = "parcool:" + animator.getClass().getSimpleName().replaceFirst("Animator$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        // Stays null for every animator type not checked below, so the clip name is the bare base
        // name.
        String suffix = null;
        if (animator instanceof DodgeAnimator) {
            suffix = ((DodgeAnimatorAccessor) animator).getDirection().name();
        } else if (animator instanceof RollAnimator) {
            suffix = ((RollAnimatorAccessor) animator).getDirection().name();
        } else if (animator instanceof FlippingAnimator) {
            suffix = ((FlippingAnimatorAccessor) animator).getDirection().name();
        } else if (animator instanceof SpeedVaultAnimator) {
            // Speed vault uses its type enum, not a direction, as the suffix.
            suffix = ((SpeedVaultAnimatorAccessor) animator).getType().name();
        } else if (animator instanceof HorizontalWallRunAnimator) {
            // The two wall animators expose their side as a boolean, so the suffix is spelled out
            // here as right or left.
            suffix = ((HorizontalWallRunAnimatorAccessor) animator).isWallOnRightSide() ? "right" : "left";
        } else if (animator instanceof WallJumpAnimator) {
            suffix = ((WallJumpAnimatorAccessor) animator).isWallRightSide() ? "right" : "left";
        }
        // Lowercases with Locale.ROOT so enum names such as FRONT become front regardless of the
        // user's locale. A dodge with FRONT gives parcool:dodge_front.
        return suffix == null ? name : name + "_" + suffix.toLowerCase(Locale.ROOT);
    }
}
