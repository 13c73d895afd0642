// Stand-in for Minecraft's net.minecraft.core.MappedRegistry (host stub, see README).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A plain in-memory registry: ids to values in registration order, with one holder per value. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * In this stub any value gets a holder; the real registry throws unless it was created with
     * intrusive holders, and not every vanilla registry is.
     */
    @Override
    public Holder.Reference<T> m_203693_(T value) { return byValue.computeIfAbsent(value, v -> new Holder.Reference<>(null, v)); }

    /** Registers a value under an id (the stand-in's registration path). */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        // No frozen-state check here, while the real registry refuses any registration once it has
        // been frozen.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        }
        Holder.Reference<T> holder = m_203693_(value);
        holder.bind(ResourceKey.m_135785_(key, id), value);
        byId.put(id, holder);
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null || !byId.containsValue(h) ? null : h.m_205785_().m_135782_();
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> h = id == null ? null : byId.get(id);
        return h == null ? null : h.m_203334_();
    }

    @Override
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.m_135782_())); }

    @Override
    public Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
        List<Holder<T>> out = new ArrayList<>();
        for (Holder.Reference<T> h : byId.values()) {
            if (h.m_203656_(tag)) {
                out.add(h);
            }
        }
        return out;
    }

    @Override
    public HolderLookup.RegistryLookup<T> m_255303_() {
        return new HolderLookup.RegistryLookup<>() {
            @Override
            public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> k) { return m_203636_(k); }

            @Override
            public Stream<Holder.Reference<T>> m_214062_() { return byId.values().stream(); }
        };
    }

    @Override
    public Iterator<T> iterator() { return byId.values().stream().map(Holder.Reference::m_203334_).iterator(); }
}
