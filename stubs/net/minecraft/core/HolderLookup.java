package net.minecraft.core;

public interface HolderLookup<T> {
    public interface RegistryLookup<T> {
    }
}
