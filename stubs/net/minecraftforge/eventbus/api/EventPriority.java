package net.minecraftforge.eventbus.api;

public enum EventPriority {
    LOW;
}
