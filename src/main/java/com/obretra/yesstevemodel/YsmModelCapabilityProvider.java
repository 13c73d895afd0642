/*
 * Attaches one lazily created ModelCapability to its holder, hands it out only for
 * YSM_MODEL_CAPABILITY, and routes NBT saving and loading to that same instance.
 */
package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YsmModelCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    public static Capability<ModelCapability> YSM_MODEL_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });
    private ModelCapability model = null;

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // Any other capability yields an empty optional, and the direction is ignored. The model
        // is only built when the optional is resolved, through getOrCreateModel.
        return YSM_MODEL_CAPABILITY.orEmpty(capability, LazyOptional.of(this::getOrCreateModel));
    }

    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability) {
        return getCapability(capability, null);
    }

    @NotNull
    private ModelCapability getOrCreateModel() {
        // Lookup, loading and saving all come through here, so they share one instance once it has
        // been created.
        if (this.model == null) {
            this.model = new ModelCapability();
        }
        return this.model;
    }

    public void loadNBT(CompoundTag compoundTag) {
        getOrCreateModel().loadNBT(compoundTag);
    }

    /**
     * Saving a provider that was never loaded still creates a default model and saves that.
     */
    public CompoundTag saveNBT() {
        return getOrCreateModel().saveNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        loadNBT(tag);
    }

    @Override
    public CompoundTag serializeNBT() {
        return saveNBT();
    }
}
