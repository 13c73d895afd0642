package net.minecraftforge.fml.event.lifecycle;

public class InterModProcessEvent {
    protected InterModProcessEvent() {}
}
