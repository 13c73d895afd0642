// Stand-in for Forge's net.minecraftforge.client.event.InputEvent (host stub, see README).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** FORGE bus, client: keyboard input. */
public class InputEvent extends Event {
    /** A key changed state: action 1 = press, 0 = release, 2 = repeat (GLFW codes). */
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
