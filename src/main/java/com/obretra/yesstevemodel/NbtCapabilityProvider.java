/*
 * Exposes one OwnModelsCapability under the CAPABILITY key and saves and loads it as a ListTag.
 * getCapability wraps getData in a LazyOptional, so the object is built only when that optional is
 * resolved or when NBT is read or written. deserializeNBT and serializeNBT hand off to readNbt and
 * writeNbt, and both go through getData. Loading into a fresh provider therefore first creates an
 * empty instance and then fills it from the tag.
 */
package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attaches one OwnModelsCapability to its holder and persists it as a ListTag.
 */
public class NbtCapabilityProvider implements ICapabilitySerializable<ListTag> {
    /**
     * The anonymous CapabilityToken subclass carries the generic type that CapabilityManager.get
     * uses to find the capability.
     */
    public static Capability<OwnModelsCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<OwnModelsCapability>() {
    });

    private OwnModelsCapability data = null;

    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        // orEmpty returns the supplied optional only when the requested capability is CAPABILITY;
        // any other key gets an empty optional. The side argument is ignored.
        return CAPABILITY.orEmpty(capability, LazyOptional.of(this::getData));
    }

    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability) {
        // Passes a null side, which the two-argument overload never reads.
        return this.getCapability(capability, null);
    }

    // Created lazily on first access
    @NotNull
    private OwnModelsCapability getData() {
        if (this.data == null) {
            this.data = new OwnModelsCapability();
        }

        return this.data;
    }

    public void readNbt(ListTag tag) {
        this.getData().loadFromTag(tag);
    }

    public ListTag writeNbt() {
        return this.getData().saveToTag();
    }

    @Override
    public void deserializeNBT(ListTag tag) {
        this.readNbt(tag);
    }

    @Override
    public ListTag serializeNBT() {
        return this.writeNbt();
    }
}
