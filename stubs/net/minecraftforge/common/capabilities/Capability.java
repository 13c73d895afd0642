package net.minecraftforge.common.capabilities;

public class Capability<T> {
    protected Capability() {}
    public <R> net.minecraftforge.common.util.LazyOptional<R> orEmpty(net.minecraftforge.common.capabilities.Capability<R> a0, net.minecraftforge.common.util.LazyOptional<T> a1) { return null; }
}
