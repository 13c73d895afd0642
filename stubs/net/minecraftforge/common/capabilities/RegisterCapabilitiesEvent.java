package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent {
    protected RegisterCapabilitiesEvent() {}
    public <T> void register(Class<T> a0) {}
}
