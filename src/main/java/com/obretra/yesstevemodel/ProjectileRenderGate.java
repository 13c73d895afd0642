/*
 * Decides whether a projectile keeps its default rendering. If its ModelCapability2 capability is
 * animatable and loaded, it requests a reset, renders the projectile through the client event
 * handler's projectile renderer, and returns false. In every other case, including when the
 * capability is absent, it returns true.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.projectile.Projectile;

public class ProjectileRenderGate {
    public static boolean onRenderProjectile(Projectile projectile, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int light) {
        return projectile.getCapability(ModelCapability2.capability)
                .map(capability -> {
                    if (capability.isAnimatable() && capability.isLoaded()) {
                        capability.requestReset();
                        ClientEventHandler.getProjectileRenderer().renderProjectile(capability, yaw, partialTick, poseStack, multiBufferSource, light);
                        return false;
                    }
                    return true;
                })
                .orElse(true);
    }
}
