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
 * for a projectile, the projectile state are made on first use through getController/getClient.
 */
@OnlyIn(Dist.CLIENT)
public class CapabilityHolder implements ICapabilityProvider {
    public static Capability<CapabilityHolder> CAPABILITY = CapabilityManager.get(new CapabilityToken<CapabilityHolder>() {
    });
    public static Capability<CapabilityHolder> ANIMATION = CAPABILITY;
    public static Capability<CapabilityHolder> ANIMATION_CAPABILITY = CAPABILITY;
    private final EntityDataProvider controller;
    @Nullable
    private final ModelCapability2 client;

    public CapabilityHolder(EntityDataProvider controller, @Nullable ModelCapability2 client) {
        this.controller = controller;
        this.client = client;
    }

    public EntityDataProvider getController() {
        return controller;
    }

    /** Null for an entity that is not a projectile. */
    @Nullable
    public ModelCapability2 getClient() {
        return client;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        return CAPABILITY.orEmpty(capability, LazyOptional.of(() -> this));
    }
}
