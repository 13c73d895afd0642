package net.minecraft.core;

public class Holder {
    protected Holder() {}
    public static class Reference<T> {
        protected Reference() {}
        public net.minecraft.resources.ResourceKey<T> m_205785_() { return null; }
    }
}
