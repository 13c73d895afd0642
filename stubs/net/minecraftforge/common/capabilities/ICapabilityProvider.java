package net.minecraftforge.common.capabilities;

public interface ICapabilityProvider {
    default <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> a0) { return getCapability(a0, null); }
    <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> a0, net.minecraft.core.Direction a1);
}
