/*
 * Mixed into AbstractArrow to implement ArrowMixinAccess, so code holding an arrow can cast it to
 * that interface and read the shadowed fields f_36703_ and f_36704_ plus a stored item key. The
 * key is recorded when setOwner returns with a LivingEntity owner whose item has a registry key,
 * but only while YesSteveModel reports itself available.
 */
package com.obretra.yesstevemodel.mixin;

import com.obretra.yesstevemodel.ArrowMixinAccess;
import com.obretra.yesstevemodel.YesSteveModel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public class AbstractArrowEntityMixin implements ArrowMixinAccess {
    /**
     * Stays empty until such a setOwner call, so getItemKey returns "" for arrows whose owner was
     * never a LivingEntity.
     */
    @Unique
    private String ownerItemKey = "";
    @Shadow
    protected boolean f_36703_;

    @Shadow
    protected int f_36704_;

    @Override
    @Unique
    public boolean isInGround() {
        return this.f_36703_;
    }

    @Override
    @Unique
    public int getInGroundTime() {
        return this.f_36704_;
    }

    @Override
    @Unique
    public String getItemKey() {
        return this.ownerItemKey;
    }

    @Inject(at = {@At("RETURN")}, method = {"setOwner(Lnet/minecraft/world/entity/Entity;)V"})
    private void onSetOwner(Entity entity, CallbackInfo callbackInfo) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }

        // Remember the registry key of the item the owner held when shooting
        if (entity instanceof LivingEntity livingEntity) {
            ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(livingEntity.m_21205_().m_41720_());
            // A null registry key leaves any earlier value in place instead of clearing it.
            if (itemKey != null) {
                ownerItemKey = itemKey.toString();
            }
        }
    }
}
