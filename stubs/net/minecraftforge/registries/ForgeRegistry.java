// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (host stub, see README).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITagManager;

/** Forge's view of a vanilla registry (BuiltInRegistries): the same entries and keys. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> vanilla;

    public ForgeRegistry(Registry<V> vanilla) {
        this.vanilla = vanilla;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return vanilla.m_123023_().m_135782_();
    }

    @Override
    public void register(ResourceLocation key, V value) {
        Registry.m_122965_(vanilla, key, value);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return vanilla.m_7981_(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return vanilla.m_7745_(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return vanilla.m_7804_(key);
    }

    @Override
    public Collection<V> getValues() {
        Collection<V> out = new ArrayList<>();
        vanilla.forEach(out::add);
        return out;
    }

    @Override
    public ITagManager<V> tags() {
        return location -> TagKey.m_203882_(vanilla.m_123023_(), location);
    }
}
