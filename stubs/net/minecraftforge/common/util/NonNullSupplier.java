// Stand-in for Forge's net.minecraftforge.common.util.NonNullSupplier (host stub, see README).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
