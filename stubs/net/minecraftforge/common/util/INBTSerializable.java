package net.minecraftforge.common.util;

public interface INBTSerializable<T extends net.minecraft.nbt.Tag> {
    void deserializeNBT(T a0);
    T serializeNBT();
}
