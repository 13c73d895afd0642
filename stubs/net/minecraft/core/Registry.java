package net.minecraft.core;

public interface Registry<T> {
    net.minecraft.core.HolderLookup.RegistryLookup<T> m_255303_();
}
