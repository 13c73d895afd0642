/*
 * Client-side capability provider that builds an entity's animation state lazily on the first
 * getData call. getCapability answers only for dataCapability, and only once that state exists.
 */
package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class EntityDataProvider implements ICapabilityProvider {

    public static Capability<EntityAnimationState> dataCapability = CapabilityManager.get(new CapabilityToken<>() {
    });
    private EntityAnimationState data;
    private Entity entity;

    public EntityDataProvider(Entity entity) {
        this.entity = entity;
    }

    public EntityAnimationState getData() {
        // The entity is kept only to build the state once and is then dropped, so later calls
        // return the stored instance.
        if (this.data == null) {
            this.data = new EntityAnimationState(this.entity);
            this.entity = null;
        }
        return this.data;
    }

    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // Before getData has run, even a matching capability request yields an empty optional
        // because data is still null.
        return dataCapability.orEmpty(capability, this.data == null ? LazyOptional.empty() : LazyOptional.of(() -> this.data));
    }
}
