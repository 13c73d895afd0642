/*
 * Runs an action on captured values once o becomes unreachable, using Netty's ObjectCleaner.
 */
package com.obretra.yesstevemodel;

import io.netty.util.internal.ObjectCleaner;

import java.lang.ref.PhantomReference;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class CleanerUtil {
    private static final WeakHashMap<Object, PhantomReference<Object>> REFERENCES = new WeakHashMap<>();

    public static <T> void register(Object o, T value, Consumer<T> action) {
        // The values must not reference o: the lambda holds them strongly, keeping o reachable so
        // the action never runs.
        ObjectCleaner.register(o, () -> action.accept(value));
    }

    public static <T0, T1> void register(Object o, T0 value0, T1 value1, BiConsumer<T0, T1> action) {
        ObjectCleaner.register(o, () -> action.accept(value0, value1));
    }
}
