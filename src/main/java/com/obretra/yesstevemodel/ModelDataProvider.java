/*
 * Forge capability provider that exposes a lazily created TagStringSet under one static capability
 * and saves it as an NBT list. Both capability lookups, loading and saving all go through
 * getOrCreateData. The set is therefore built on first use, and that same instance is shared from
 * then on.
 */
package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelDataProvider implements ICapabilitySerializable<Tag> {

    public static Capability<TagStringSet> capability = CapabilityManager.get(new CapabilityToken<TagStringSet>() {
    });

    /**
     * Stays null until the first lookup, load or save needs the set.
     */
    private TagStringSet data = null;

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty returns the supplied optional only when cap is this capability, otherwise an
        // empty one. The set is built only when the optional is resolved.
        return capability.orEmpty(cap, LazyOptional.of(this::getOrCreateData));
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap) {
        return getCapability(cap, null);
    }

    @NotNull
    private TagStringSet getOrCreateData() {
        if (this.data == null) {
            this.data = new TagStringSet();
        }
        return this.data;
    }

    public void loadData(ListTag nbt) {
        getOrCreateData().fromListTag(nbt);
    }

    public ListTag saveData() {
        return getOrCreateData().toListTag();
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        // The cast expects the list form that serializeNBT writes; any other tag type throws
        // ClassCastException.
        loadData((ListTag) nbt);
    }

    @Override
    public Tag serializeNBT() {
        return saveData();
    }
}
