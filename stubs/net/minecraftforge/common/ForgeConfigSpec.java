package net.minecraftforge.common;

public class ForgeConfigSpec {
    protected ForgeConfigSpec() {}
    public static class BooleanValue {
        protected BooleanValue() {}
    }
    public static class ConfigValue<T> {
        protected ConfigValue() {}
        public T get() { return null; }
        public void set(T a0) {}
    }
}
