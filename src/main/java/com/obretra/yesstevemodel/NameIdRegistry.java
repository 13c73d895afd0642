/*
 * Maps strings to int ids and back through two concurrent maps shared by the whole process; an id,
 * once given, stays with its name.
 */
package com.obretra.yesstevemodel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NameIdRegistry {

    /**
     * Real ids start at 1, because the counter is pre-incremented from 0, so this value never
     * clashes with one.
     */
    public static final int NO_ID = Integer.MIN_VALUE;

    public static final String EMPTY = "";

    public static final int EMPTY_ID;

    private static final AtomicInteger nextId = new AtomicInteger(0);

    private static final ConcurrentHashMap<String, Integer> idsByName = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<Integer, String> namesById = new ConcurrentHashMap<>();

    // Assigned after the maps exist so interning does not hit uninitialized fields
    static {
        EMPTY_ID = intern(EMPTY);
    }

    public static int intern(String name) {
        // computeIfAbsent runs the generator at most once per name, and the reverse entry is
        // stored before the id is returned.
        return idsByName.computeIfAbsent(name, name_ -> {
            int id = nextId.incrementAndGet();
            namesById.put(id, name_);
            return id;
        });
    }

    /**
     * Unlike intern, never assigns an id: an unknown name gives NO_ID.
     */
    public static int findId(String name) {
        return idsByName.getOrDefault(name, NO_ID);
    }

    public static Set<String> getNames() {
        return idsByName.keySet();
    }

    public static String getName(int id) {
        return namesById.getOrDefault(id, EMPTY);
    }

}
