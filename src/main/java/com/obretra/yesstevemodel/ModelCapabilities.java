/*
 * Gives one maid a MaidModelCapability that is built on the first lookup and reused after that. A
 * request for MAID_MODEL_CAPABILITY gets that instance, and a request for any other capability
 * gets an empty LazyOptional.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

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
 * Client: gives each client-side maid its MaidModelCapability, made on first lookup.
 */
@OnlyIn(Dist.CLIENT)
public class ModelCapabilities implements ICapabilityProvider {
    /**
     * Static, so every provider compares against the same capability object.
     */
    public static Capability<MaidModelCapability> MAID_MODEL_CAPABILITY = CapabilityManager.get(new CapabilityToken<MaidModelCapability>() {
    });
    private final EntityMaid maid;
    private MaidModelCapability capability;

    public ModelCapabilities(EntityMaid maid) {
        this.maid = maid;
    }

    @NotNull
    private MaidModelCapability getCapability() {
        if (this.capability == null) {
            this.capability = new MaidModelCapability(this.maid, true);
        }
        return this.capability;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // orEmpty matches the requested capability against MAID_MODEL_CAPABILITY. The method
        // reference defers building until the optional is resolved, so asking for another
        // capability never creates the instance.
        return MAID_MODEL_CAPABILITY.orEmpty(capability, LazyOptional.of(this::getCapability));
    }
}
