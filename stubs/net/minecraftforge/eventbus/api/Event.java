package net.minecraftforge.eventbus.api;

public class Event {
    protected Event() {}
    public void setCanceled(boolean a0) {}
}
