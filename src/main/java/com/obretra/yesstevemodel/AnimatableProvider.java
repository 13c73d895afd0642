/*
 * Answers Forge capability lookups on a client player. Only the animation-store capability gets a
 * present value; any other capability gets an empty optional. The store is built on the first
 * resolved lookup and then kept by this provider.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Client: gives each client player its PlayerAnimationStore, made on first lookup.
 */
@OnlyIn(Dist.CLIENT)
public class AnimatableProvider implements ICapabilityProvider {
    private final AbstractClientPlayer player;
    private PlayerAnimationStore store;

    public AnimatableProvider(AbstractClientPlayer player) {
        this.player = player;
    }

    @NotNull
    private PlayerAnimationStore getStore() {
        // The first resolution builds the store, and each later one returns that same instance.
        if (this.store == null) {
            this.store = new PlayerAnimationStore(this.player);
        }
        return this.store;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // orEmpty hands back the supplied optional only for a matching capability. LazyOptional.of
        // defers getStore until the value is resolved, so a lookup for another capability never
        // builds a store.
        return AnimationCapabilityKey.CAPABILITY.orEmpty(capability, LazyOptional.of(this::getStore));
    }
}
