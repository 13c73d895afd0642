// Stand-in for Minecraft's net.minecraft.network.chat.Component (host stub, see README).
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    List<Component> m_7360_(); // getSiblings
    MutableComponent m_6881_(); // copy

    /** getString(maxLength): the plain text cut to at most maxLength chars */
    default String m_130668_(int maxLength) {
        String s = getString();
        return s.length() <= maxLength ? s : s.substring(0, maxLength);
    }

    /** translatable(key, args...) */
    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatable(key, args); }
    static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); } // literal

    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, new Object[0]); }
    static MutableComponent m_237119_() { return MutableComponent.literal(""); } // empty
}
