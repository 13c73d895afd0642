/*
 * Exposes a ProjectileModelCapability through Forge's capability system and saves and loads it as
 * NBT. The backing data object is created lazily by getOrCreateData on first need, whether a
 * getCapability result is resolved or serializeNBT or deserializeNBT runs. From then on the same
 * instance is returned, so reads and writes all target one object.
 */
package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelCapabilityProvider2 implements ICapabilitySerializable<Tag> {
    /**
     * The anonymous CapabilityToken subclass keeps the generic type at runtime so
     * CapabilityManager can look up the matching capability.
     */
    public static Capability<ProjectileModelCapability> MODEL_CAPABILITY = CapabilityManager.get(new CapabilityToken<ProjectileModelCapability>() {});
    private ProjectileModelCapability data = null;

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // orEmpty hands back the LazyOptional only when the requested capability is
        // MODEL_CAPABILITY, and an empty one otherwise; the direction is ignored.
        return MODEL_CAPABILITY.orEmpty(capability, LazyOptional.of(this::getOrCreateData));
    }

    @NotNull
    private ProjectileModelCapability getOrCreateData() {
        if (this.data == null) {
            this.data = new ProjectileModelCapability();
        }
        return this.data;
    }

    public CompoundTag writeData() {
        return getOrCreateData().writeToTag();
    }

    public void readData(CompoundTag compoundTag) {
        getOrCreateData().readFromTag(compoundTag);
    }

    /**
     * The cast accepts only a CompoundTag; any other Tag subtype throws ClassCastException.
     */
    public void deserializeNBT(Tag tag) {
        readData((CompoundTag) tag);
    }

    public Tag serializeNBT() {
        return writeData();
    }
}
