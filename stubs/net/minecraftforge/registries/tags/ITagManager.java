package net.minecraftforge.registries.tags;

public interface ITagManager<V> {
    <T> net.minecraft.tags.TagKey<T> createTagKey(net.minecraft.resources.ResourceLocation a0);
}
