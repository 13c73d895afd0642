package net.minecraftforge.common.capabilities;

public class CapabilityToken<T> {
    public CapabilityToken() {}
}
