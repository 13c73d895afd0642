/*
 * Makes every LivingEntityRenderer an EntityRenderCallback whose renderCallback runs only the
 * EntityRenderer-level m_7392_, not LivingEntityRenderer's own version. The class extends
 * EntityRenderer so that super resolves to that parent implementation.
 */
package com.obretra.yesstevemodel.mixin.client;

import com.obretra.yesstevemodel.EntityRenderCallback;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingRendererMixin extends EntityRenderer implements EntityRenderCallback {
    /**
     * Required by the extends clause so the class compiles, and it only forwards the context.
     */
    protected LivingRendererMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    // Calls the base EntityRenderer render, skipping the living entity model rendering
    @Override
    @Unique
    public void renderCallback(LivingEntity livingEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(livingEntity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
