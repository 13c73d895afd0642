package net.minecraftforge.common.util;

public class LazyOptional<T> {
    protected LazyOptional() {}
    public static <X> net.minecraftforge.common.util.LazyOptional<X> empty() { return null; }
    public void ifPresent(net.minecraftforge.common.util.NonNullConsumer<? super T> a0) {}
    public boolean isPresent() { return false; }
    public <U> net.minecraftforge.common.util.LazyOptional<U> map(net.minecraftforge.common.util.NonNullFunction<? super T,? extends U> a0) { return null; }
    public static <X> net.minecraftforge.common.util.LazyOptional<X> of(net.minecraftforge.common.util.NonNullSupplier<X> a0) { return null; }
    public T orElse(T a0) { return null; }
}
