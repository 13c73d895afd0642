package net.minecraft.resources;

public class ResourceKey<T> {
    protected ResourceKey() {}
    public net.minecraft.resources.ResourceLocation m_135782_() { return null; }
}
