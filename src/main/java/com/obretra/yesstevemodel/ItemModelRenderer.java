package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Draws an entity other than a player (a vehicle or a mob) with the sub-model its rider's model
 * gives for its type, turned to the given yaw and scaled by the model's width and height.
 */
public class ItemModelRenderer extends BaseModelRenderer<VehicleAnimationLayer> {

    public ItemModelRenderer(EntityRendererProvider.Context context) {
    }

    public void render(VehicleAnimationLayer layer, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // 180 - yaw turns the model to face along the yaw; e.g. yaw 0 gives 180 degrees and yaw 90
        // gives 90.
        renderTurned(layer, partialTick, poseStack, buffers, light, Axis.f_252436_.m_252977_(180.0F - yaw));
    }
}
