package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
    net.minecraftforge.eventbus.api.EventPriority priority();
}
