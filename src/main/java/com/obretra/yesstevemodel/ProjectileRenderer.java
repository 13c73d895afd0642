package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * Draws a projectile (a fishing hook included) with the sub-model of its shooter's model, turned
 * along the projectile's flight and scaled by the model's width and height.
 */
public class ProjectileRenderer extends BaseModelRenderer<ProjectileLayer> {

    public ProjectileRenderer(EntityRendererProvider.Context context) {
    }

    public void renderProjectile(ProjectileLayer layer, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (layer.computeFrame(partialTick) == null) {
            return;
        }
        ModelLayout layout = layer.getRenderData();
        if (layout == null) {
            return;
        }
        Projectile projectile = layer.getEntity();
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - projectile.m_5675_(partialTick)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(projectile.m_5686_(partialTick)));
        float width = layer.getBodyYawOffset();
        float height = layer.getHeadPitchOffset();
        poseStack.m_85841_(width, height, width);
        RenderType renderType = getRenderType(layer.getAnimationLocation(), true, false);
        if (renderType != null) {
            renderModelLayoutTyped(layout, layer, partialTick, renderType, poseStack, buffers, layer.getTickOffset(), null, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        poseStack.m_85849_();
    }

    /** The bobber of a fishing hook, drawn like any projectile. */
    public void applyFishingAnimation(ProjectileLayer layer, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        renderProjectile(layer, yaw, partialTick, poseStack, buffers, light);
    }
}
