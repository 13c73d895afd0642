/*
 * Client-only capability provider for a projectile whose animation data is built lazily on the
 * first getData call. Until then the provider keeps the projectile; afterwards it keeps only the
 * data. getCapability answers only the shared key and is empty until getData has run.
 */
package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.projectile.Projectile;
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
public class ModelCapability2 implements ICapabilityProvider {
    /**
     * Key resolved through a CapabilityToken; getCapability compares each request against it.
     */
    public static Capability<ClientAnimationCapability> capability = CapabilityManager.get(new CapabilityToken<ClientAnimationCapability>() {
    });
    private ClientAnimationCapability data;
    private Projectile projectile;

    public ModelCapability2(Projectile projectile) {
        this.projectile = projectile;
    }

    public ClientAnimationCapability getData() {
        if (this.data == null) {
            this.data = new ClientAnimationCapability(this.projectile);
            // The projectile is needed only to build the data, so the reference is dropped and
            // later calls return the cached instance.
            this.projectile = null;
        }
        return this.data;
    }

    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        return ModelCapability2.capability.orEmpty(capability, this.data == null ? LazyOptional.empty() : LazyOptional.of(() -> this.data));
    }
}
