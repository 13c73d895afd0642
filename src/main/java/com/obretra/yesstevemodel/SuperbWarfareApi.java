package com.obretra.yesstevemodel;

import com.atsuishio.superbwarfare.entity.vehicle.base.ArmedVehicleEntity;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Calls into Superb Warfare; only AmmoItemIds calls it, once it found the mod. A model gives
 * Superb Warfare's guns their own clips under "superbwarfare:" before the clip name
 * (superbwarfare:hold_mainhand, superbwarfare:hold_offhand, superbwarfare:swing, ...).
 */
public final class SuperbWarfareApi {
    private static final String PREFIX = "superbwarfare:";

    private SuperbWarfareApi() {
    }

    public static boolean isGun(ItemStack stack) {
        return stack.m_41720_() instanceof GunItem;
    }

    /** A passenger that its vehicle hides (inside its armour) is drawn by nobody. */
    public static boolean isHidden(Player player) {
        return player.m_20202_() instanceof ArmedVehicleEntity vehicle && vehicle.hidePassenger(player);
    }

    /**
     * A gun in the off hand, which the held-item layer leaves out, at the left-hand chain, into the
     * buffers the model renderer draws into.
     */
    public static void renderGun(ItemStack stack, ModelLayout layout, LivingEntity entity, PoseStack poseStack, int packedLight, float partialTick) {
        // A model without left-hand parts draws no off-hand gun.
        if (layout.getLeftHandParts().isEmpty()) {
            return;
        }
        ModelPoseTransforms.applyTransformChain(poseStack, layout.getLeftHandParts());
        // Unlike the blade placement, this also shifts by 0.1 in x and scales by 1.25.
        poseStack.m_85837_(0.1, -0.0625, -0.1);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
        poseStack.m_85841_(1.25f, 1.25f, 1.25f);
        // The hand transforms are left on the caller's pose stack. The draw goes into the model
        // cache's buffer source, not a buffer source passed in.
        Minecraft.m_91087_().m_91290_().m_234586_().m_269530_(entity, stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, true, poseStack, ClientEventHandler.getModelCache().getBufferSource(), packedLight);
    }

    @Nullable
    public static BehaviourResult check(AnimationParams<? extends LivingTextureLayer<? extends LivingEntity>> params, String name, LoopMode loopMode) {
        return play(params, name, loopMode);
    }

    @Nullable
    public static BehaviourResult handleGun(AnimationParams<? extends LivingTextureLayer<? extends LivingEntity>> params, ItemStack stack) {
        // Null for anything that is not a gun, and also for a gun when the model lacks the clip.
        return isGun(stack) ? play(params, "hold_mainhand", LoopMode.LOOP) : null;
    }

    @Nullable
    public static BehaviourResult handleOffhandGun(AnimationParams<? extends LivingTextureLayer<? extends LivingEntity>> params, ItemStack stack) {
        return isGun(stack) ? play(params, "hold_offhand", LoopMode.LOOP) : null;
    }

    @Nullable
    private static <T extends LivingTextureLayer<? extends LivingEntity>> BehaviourResult play(AnimationParams<T> params, String name, LoopMode loopMode) {
        String clip = PREFIX + name;
        // Plays the prefixed clip only when the model has it; otherwise returns null.
        return params.getContext().getAnimation(clip) != null ? StepHandler.handle(params, clip, loopMode) : null;
    }
}
