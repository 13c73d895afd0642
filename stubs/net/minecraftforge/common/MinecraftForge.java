package net.minecraftforge.common;

public class MinecraftForge {
    protected MinecraftForge() {}
    public static net.minecraftforge.eventbus.api.IEventBus EVENT_BUS;
}
