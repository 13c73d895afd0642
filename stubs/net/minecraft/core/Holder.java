// Stand-in for Minecraft's net.minecraft.core.Holder (host stub, see README).
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_(); // value
    boolean m_203656_(TagKey<T> tag); // is(TagKey)
    Stream<TagKey<T>> m_203616_(); // tags

    /** A registry entry: its key (set when registered), its value and the tags bound to it. */
    class Reference<T> implements Holder<T> {
        private ResourceKey<T> key;
        private T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** key */
        public ResourceKey<T> m_205785_() {
            if (key == null) {
                throw new IllegalStateException("Trying to access unbound value: " + value);
            }
            return key;
        }

        /**
         * An unbound value gives null in this stub; Minecraft throws IllegalStateException.
         */
        @Override
        public T m_203334_() { return value; }

        @Override
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

        @Override
        public Stream<TagKey<T>> m_203616_() { return tags.stream(); }

        /** Binds the key and value when the entry is registered. */
        void bind(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
