package net.minecraftforge.eventbus.api;

public class IEventBus {
    protected IEventBus() {}
    public boolean post(Object a0) { return false; }
    public boolean post(net.minecraftforge.client.event.RenderLivingEvent.Post a0) { return false; }
    public boolean post(net.minecraftforge.client.event.RenderLivingEvent.Pre a0) { return false; }
    public void register(Object a0) {}
}
