// Stand-in for Forge's net.minecraftforge.common.util.NonNullConsumer (host stub, see README).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
