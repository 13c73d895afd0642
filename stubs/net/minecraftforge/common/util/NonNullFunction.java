package net.minecraftforge.common.util;

public interface NonNullFunction<T, R> {
}
