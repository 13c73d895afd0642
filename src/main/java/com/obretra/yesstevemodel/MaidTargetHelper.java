/*
 * Client-side helpers driven by the entity the local player's crosshair hit result points at.
 * isLookingAtOwnMaid tells whether that entity is a maid using this mod's model and owned by the
 * local player. openMaidInventory toggles the maid inventory screen for the targeted maid. The two
 * are independent: openMaidInventory checks neither the model flag nor ownership, only the
 * capability and its current model.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class MaidTargetHelper {
    public static boolean isLookingAtOwnMaid() {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // With no local player, false is returned before the hit result is read.
        if (localPlayer == null) {
            return false;
        }
        HitResult hitResult = Minecraft.m_91087_().f_91077_;
        if (hitResult instanceof EntityHitResult) {
            Entity target = ((EntityHitResult) hitResult).m_82443_();
            if (target instanceof EntityMaid) {
                EntityMaid entityMaid = (EntityMaid) target;
                // Ownership compares the player's m_20148_ with the maid's m_21805_ through
                // equals, which gives false when m_21805_ returns null.
                return entityMaid.isYsmModel() && localPlayer.m_20148_().equals(entityMaid.m_21805_());
            }
        }
        return false;
    }

    public static void openMaidInventory() {
        HitResult hitResult = Minecraft.m_91087_().f_91077_;
        if (hitResult instanceof EntityHitResult) {
            Entity target = ((EntityHitResult) hitResult).m_82443_();
            if (target instanceof EntityMaid) {
                EntityMaid entityMaid = (EntityMaid) target;
                entityMaid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(maidModelCapability -> {
                    AnimationContext animationContext = maidModelCapability.getCurrentKey();
                    // No screen opens while the maid has no model or its model has no extra
                    // animations.
                    if (animationContext == null || animationContext.getAnimationData().getCategory().getExtraAnimations().isEmpty()) {
                        return;
                    }
                    // Works as a toggle: the screen opens only when no screen is showing and
                    // closes only when the current screen is a MaidInventoryScreen; any other open
                    // screen is left alone.
                    if (Minecraft.m_91087_().f_91080_ == null) {
                        Minecraft.m_91087_().m_91152_(new MaidInventoryScreen(maidModelCapability.getMaid(), animationContext, maidModelCapability));
                    } else if (Minecraft.m_91087_().f_91080_ instanceof MaidInventoryScreen) {
                        Minecraft.m_91087_().m_91152_((Screen) null);
                    }
                });
            }
        }
    }
}
