// Stand-in for Minecraft's net.minecraft.core.HolderLookup (host stub, see README).
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key); // get(ResourceKey) (from HolderGetter)
    Stream<Holder.Reference<T>> m_214062_(); // listElements

    interface RegistryLookup<T> extends HolderLookup<T> {
    }
}
