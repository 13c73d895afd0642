package net.minecraftforge.common.capabilities;

public class CapabilityManager {
    protected CapabilityManager() {}
    public static <T> net.minecraftforge.common.capabilities.Capability<T> get(net.minecraftforge.common.capabilities.CapabilityToken<T> a0) { return null; }
}
