package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Draws an entity other than a player (a vehicle or a mob) with the sub-model its rider's model
 * gives for its type, turned to the given yaw and scaled by the model's width and height.
 */
public class ItemModelRenderer extends BaseModelRenderer<VehicleAnimationLayer> {

    public ItemModelRenderer(EntityRendererProvider.Context context) {
    }

    public void render(VehicleAnimationLayer layer, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (layer.computeFrame(partialTick) == null) {
            return;
        }
        ModelLayout layout = layer.getRenderData();
        if (layout == null) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - yaw));
        float width = layer.getBodyYawOffset();
        float height = layer.getHeadPitchOffset();
        poseStack.m_85841_(width, height, width);
        RenderType renderType = getRenderType(layer.getAnimationLocation(), true, false);
        if (renderType != null) {
            renderModelLayoutTyped(layout, layer, partialTick, renderType, poseStack, buffers, layer.getTickOffset(), null, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        poseStack.m_85849_();
    }
}
