// Stand-in for Minecraft's net.minecraft.core.Registry (host stub, see README).
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_(); // key: this registry's own key
    ResourceLocation m_7981_(T value); // getKey: the id of a registered value, or null
    T m_7745_(ResourceLocation id); // get: the value registered under an id, or null
    boolean m_7804_(ResourceLocation id); // containsKey
    Set<ResourceLocation> m_6566_(); // keySet
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key); // getHolder(ResourceKey)
    Iterable<Holder<T>> m_206058_(TagKey<T> tag); // getTagOrEmpty
    Holder.Reference<T> m_203693_(T value); // createIntrusiveHolder: the holder a value makes for itself in its constructor
    HolderLookup.RegistryLookup<T> m_255303_(); // asLookup

    /** register(registry, String id, value) */
    static <V, T extends V> T m_122961_(Registry<V> registry, String id, T value) {
        return m_122965_(registry, new ResourceLocation(id), value);
    }

    /** register(registry, ResourceLocation id, value) */
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
