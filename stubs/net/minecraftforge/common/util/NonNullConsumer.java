package net.minecraftforge.common.util;

public interface NonNullConsumer<T> {
}
