package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

/**
 * A layer drawn on top of a custom model, after the model passes
 * ({@link AbstractPlayerRenderer#addLayer}).
 */
public abstract class ItemRendererBase<T> {
    /**
     * An implementation that transforms poseStack pushes and pops it, so later layers see it
     * unchanged.
     */
    public abstract void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T animatable, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
