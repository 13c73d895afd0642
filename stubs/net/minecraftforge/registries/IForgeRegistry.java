package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
    <T> net.minecraft.resources.ResourceLocation getKey(T a0);
    <T> T getValue(net.minecraft.resources.ResourceLocation a0);
    <T> net.minecraftforge.registries.tags.ITagManager<T> tags();
}
