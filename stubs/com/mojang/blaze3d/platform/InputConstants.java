// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (host stub, see README).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keys and the set of keys held down. There is no GLFW: the harness reports presses with
 * {@link #setKeyDown}, and {@link #m_84830_} reads them back (the window handle is ignored).
 * Key codes are GLFW's, e.g. 66 = B, 80 = P, 342/346 = left/right Alt.
 */
public class InputConstants {
    private static final Set<Integer> DOWN = new HashSet<>();

    private InputConstants() {}

    /** isKeyDown(window, key). */
    public static boolean m_84830_(long window, int key) {
        return DOWN.contains(key);
    }

    /** getKey(keysym, scancode): the keyboard key for a key code (by scancode when the code is unknown). */
    public static Key m_84827_(int keysym, int scancode) {
        return keysym == -1 ? Type.SCANCODE.m_84895_(scancode) : Type.KEYSYM.m_84895_(keysym);
    }

    /** Stand-in for GLFW's key state: marks a key as held or released. */
    public static void setKeyDown(int key, boolean down) {
        if (down) {
            DOWN.add(key);
        } else {
            DOWN.remove(key);
        }
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        /** getOrCreate(value): one Key object per type and value. */
        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        /** getValue */
        public int m_84873_() {
            return value;
        }

        @Override
        public String toString() {
            // Always the numeric form, such as key.keyboard.66 for B, where Minecraft names known
            // keys, as key.keyboard.b.
            return type.prefix + "." + value;
        }
    }
}
