/*
 * After any projectile's setOwner returns, sorts the server-side projectile by owner type. A
 * ServerPlayer owner goes to CapabilityEvents.syncProjectile, an owner that EntityModelHelper
 * reports as a maid goes to handleProjectile, and every other owner is ignored.
 */
package com.obretra.yesstevemodel.mixin;

import com.obretra.yesstevemodel.CapabilityEvents;
import com.obretra.yesstevemodel.EntityModelHelper;
import com.obretra.yesstevemodel.YesSteveModel;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Projectile.class)
public class ProjectileEntityMixin {

    @Inject(
            at = {@At("RETURN")},
            method = {"setOwner(Lnet/minecraft/world/entity/Entity;)V"}
    )
    private void onSetOwner(Entity entity, CallbackInfo callbackInfo) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }

        // The cast through Object is needed because the mixin class is not statically a
        // Projectile, though at runtime this is the target instance.
        Projectile projectile = (Projectile) (Object) this;

        // Only handled on the server side
        if (projectile == null || projectile.m_9236_() == null || projectile.m_9236_().m_5776_()) {
            return;
        }

        if (entity instanceof ServerPlayer) {
            CapabilityEvents.syncProjectile(projectile, (ServerPlayer) entity);
        } else if (EntityModelHelper.isMaid(entity)) {
            EntityModelHelper.handleProjectile(projectile, entity);
        }
    }
}
