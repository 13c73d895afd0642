// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability (host stub, see README).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

/** One object per capability type, interned by CapabilityManager; compared by identity. */
public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The given value when asked for this capability, otherwise empty. */
    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? (LazyOptional<R>) inst : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
