package net.minecraftforge.client.event;

public class InputEvent {
    protected InputEvent() {}
    public static class Key {
        protected Key() {}
        public int getAction() { return 0; }
    }
}
