/*
 * One-method callback that renderEntityTextured calls on its own renderer after drawing and before
 * posting the Post event.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public interface EntityRenderCallback {
    void renderCallback(LivingEntity livingEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight);
}
