// Stand-in for Forge's net.minecraftforge.common.util.INBTSerializable (host stub, see README).
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Saves to and loads from one NBT tag. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
