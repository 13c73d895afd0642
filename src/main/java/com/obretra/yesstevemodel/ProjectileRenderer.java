package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * Draws a projectile (a fishing hook included) with the sub-model of its shooter's model, turned
 * along the projectile's flight and scaled by the model's width and height.
 */
public class ProjectileRenderer extends BaseModelRenderer<ProjectileLayer> {

    public ProjectileRenderer(EntityRendererProvider.Context context) {
    }

    public void renderProjectile(ProjectileLayer layer, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        Projectile projectile = layer.getEntity();
        // The turn comes from the projectile itself: 180 degrees minus its m_5675_ value about one
        // axis, then its m_5686_ value about the other.
        renderTurned(layer, partialTick, poseStack, buffers, light, Axis.f_252436_.m_252977_(180.0F - projectile.m_5675_(partialTick)),
                Axis.f_252529_.m_252977_(projectile.m_5686_(partialTick)));
    }

    /** The bobber of a fishing hook, drawn like any projectile. */
    public void renderFishingHook(ProjectileLayer layer, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // Shares the projectile path, so a hook is turned and scaled exactly like any projectile.
        renderProjectile(layer, yaw, partialTick, poseStack, buffers, light);
    }
}
