package com.obretra.yesstevemodel.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obretra.yesstevemodel.EntityRotationHelper;
import com.obretra.yesstevemodel.FishingLineRenderer;
import com.obretra.yesstevemodel.ProjectileRenderGate;
import com.obretra.yesstevemodel.YesSteveModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands each entity the dispatcher draws to the model's renderers first: fishing hooks, projectiles
 * and other entities (vehicles) drawn with a sub-model of their shooter's or driver's model skip
 * their own renderer.
 */
@Mixin(EntityRenderDispatcher.class)
public class EntityRenderDispatcherMixin {
    @Inject(
            at = {@At("HEAD")},
            method = {"render(Lnet/minecraft/world/entity/Entity;DDDFFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"},
            cancellable = true
    )
    private void onRender(Entity entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack,
                          MultiBufferSource buffers, int light, CallbackInfo callbackInfo) {
        // Before setup has finished, the dispatcher draws every entity itself.
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        // The hooks draw at the entity, as the renderers they stand in for do.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        boolean vanilla;
        // FishingHook is tested before Projectile because a hook is also a projectile.
        if (entity instanceof FishingHook hook) {
            vanilla = FishingLineRenderer.renderFishingLine(hook, yaw, partialTick, poseStack, buffers, light);
        } else if (entity instanceof Projectile projectile) {
            vanilla = ProjectileRenderGate.onRenderProjectile(projectile, yaw, partialTick, poseStack, buffers, light);
        } else {
            vanilla = EntityRotationHelper.shouldRender(entity, yaw, partialTick, poseStack, buffers, light);
        }
        // Popped before any cancel, so the stack stays balanced when the vanilla render is
        // skipped.
        poseStack.m_85849_();
        // Cancelling at HEAD skips the entity's own renderer; true from a helper lets vanilla draw
        // as well.
        if (!vanilla) {
            callbackInfo.cancel();
        }
    }
}
