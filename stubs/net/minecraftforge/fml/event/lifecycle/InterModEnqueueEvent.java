package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent {
    protected InterModEnqueueEvent() {}
}
