package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Client: one lookup for an entity's animation data. It hands out itself; the entity state and,
 * for a projectile, the projectile state are made on first use through getEntityProvider/
 * getProjectileProvider.
 */
@OnlyIn(Dist.CLIENT)
public class CapabilityHolder implements ICapabilityProvider {
    public static Capability<CapabilityHolder> CAPABILITY = CapabilityManager.get(new CapabilityToken<CapabilityHolder>() {
    });
    private final EntityDataProvider entityProvider;
    @Nullable
    private final ModelCapability2 projectileProvider;

    public CapabilityHolder(EntityDataProvider entityProvider, @Nullable ModelCapability2 projectileProvider) {
        this.entityProvider = entityProvider;
        this.projectileProvider = projectileProvider;
    }

    public EntityDataProvider getEntityProvider() {
        return entityProvider;
    }

    /** Null for an entity that is not a projectile. */
    @Nullable
    public ModelCapability2 getProjectileProvider() {
        return projectileProvider;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // Answers only for CAPABILITY, with no regard to direction; any other capability gets an
        // empty optional.
        return CAPABILITY.orEmpty(capability, LazyOptional.of(() -> this));
    }
}
