// Stand-in for Forge's net.minecraftforge.eventbus.api.GenericEvent (host stub, see README).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event with a type argument; listeners declared for Foo<X> only hear events whose generic type is X. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
