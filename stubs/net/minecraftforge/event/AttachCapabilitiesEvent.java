package net.minecraftforge.event;

public class AttachCapabilitiesEvent<T> {
    protected AttachCapabilitiesEvent() {}
    public void addCapability(net.minecraft.resources.ResourceLocation a0, net.minecraftforge.common.capabilities.ICapabilityProvider a1) {}
    public java.util.Map<net.minecraft.resources.ResourceLocation,net.minecraftforge.common.capabilities.ICapabilityProvider> getCapabilities() { return null; }
    public T getObject() { return null; }
}
