package com.obretra.yesstevemodel;

import net.minecraft.nbt.CompoundTag;

/**
 * Server: the model id and values a projectile took over from the player who shot it.
 */
public class ProjectileModelCapability extends PersistentModelData {
    public CompoundTag saveToNbt() {
        return writeToTag();
    }

    public void loadFromNbt(CompoundTag tag) {
        readFromTag(tag);
    }

    public CompoundTag getModelName() {
        return getFlag();
    }

    public String getModel() {
        return getAnimationName();
    }
}
