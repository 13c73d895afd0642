// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (host stub, see README).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** A bus: listeners come from @SubscribeEvent methods or consumers; post runs them in priority order. */
public interface IEventBus {
    /** A Class registers its public static @SubscribeEvent methods, any other object its public instance methods. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    void unregister(Object target);

    /** Returns true when the event was canceled. */
    boolean post(Event event);
}
