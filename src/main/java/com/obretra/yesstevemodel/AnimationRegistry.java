package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * The live model contexts of the client, held weakly: a context goes with its entity. The
 * client's model store uses it to let every context pick up a changed model.
 */
public final class AnimationRegistry {
    /**
     * Weak keys: being registered never keeps a context alive. The Boolean value is only a
     * placeholder.
     */
    private static final Map<AsyncEntityModelRenderer<?>, Boolean> CONTEXTS = Collections.synchronizedMap(new WeakHashMap<>());

    private AnimationRegistry() {
    }

    public static void register(AsyncEntityModelRenderer<?> context) {
        // Registering the same context again changes nothing.
        CONTEXTS.put(context, Boolean.TRUE);
    }

    public static void forEach(Consumer<AsyncEntityModelRenderer<?>> action) {
        List<AsyncEntityModelRenderer<?>> contexts;
        // Iterating a synchronizedMap's view needs the map's lock, so the snapshot is taken under
        // it.
        synchronized (CONTEXTS) {
            contexts = new ArrayList<>(CONTEXTS.keySet());
        }
        // The action runs on the copy without the lock, so it may register contexts without
        // breaking the iteration.
        contexts.forEach(action);
    }
}
