// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property (host stub, see README).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/** A named block-state property with a fixed set of values. */
public abstract class Property<T extends Comparable<T>> {
    /**
     * Compared by identity; Minecraft compares name, class.
     */
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public Class<T> m_61709_() { return valueClass; } // getValueClass
    public abstract Collection<T> m_6908_(); // getPossibleValues

    @Override
    public String toString() { return "Property{name=" + name + ", clazz=" + valueClass + "}"; }
}
