package net.minecraft.tags;

public class TagKey<T> {
    protected TagKey() {}
    public net.minecraft.resources.ResourceLocation f_203868_() { return null; }
}
