// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateHolder (host stub, see README).
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.level.block.state.properties.Property;

/** An owner (e.g. a Block) plus values for some properties. */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** A state of the same owner with the given values (stand-in factory behind setValue). */
    protected abstract S withValues(Map<Property<?>, Comparable<?>> values);

    /** getOptionalValue */
    public <T extends Comparable<T>> Optional<T> m_61145_(Property<T> property) {
        Comparable<?> v = values.get(property);
        return v == null ? Optional.empty() : Optional.of(property.m_61709_().cast(v));
    }

    /** setValue: a state with the property set (added if absent, as the stand-in has no state definitions) */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        // No check that the value is allowed; Minecraft throws IllegalArgumentException.
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return withValues(copy);
    }

    @Override
    public boolean equals(Object o) { return o instanceof StateHolder<?, ?> s && s.owner == owner && s.values.equals(values); }

    @Override
    public int hashCode() { return System.identityHashCode(owner) * 31 + values.hashCode(); }

    @Override
    public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
