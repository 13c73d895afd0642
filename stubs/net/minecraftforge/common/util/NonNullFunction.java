// Stand-in for Forge's net.minecraftforge.common.util.NonNullFunction (host stub, see README).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
