// Stand-in for Forge's net.minecraftforge.eventbus.api.EventPriority (host stub, see README).
package net.minecraftforge.eventbus.api;

/** Listener order on a bus, first to last. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
