// Stand-in for Minecraft's net.minecraft.locale.Language (host stub, see README).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** The current translation table. Empty by default (keys translate to themselves); the client injects its own. */
public abstract class Language {
    private static volatile Language instance = of(new HashMap<>());
    public static Language m_128107_() { return instance; } // getInstance
    public static void m_128114_(Language language) { instance = language; } // inject
    public abstract String m_118919_(String key, String fallback); // getOrDefault(key, fallback)
    public abstract boolean m_6722_(String key); // has
    public String m_6834_(String key) { return m_118919_(key, key); } // getOrDefault(key): the key itself when untranslated

    /** A language backed by a plain map (the stand-in's way to build one from lang json). */
    public static Language of(Map<String, String> table) {
        return new Language() {
            @Override
            public String m_118919_(String key, String fallback) { return table.getOrDefault(key, fallback); }

            @Override
            public boolean m_6722_(String key) { return table.containsKey(key); }
        };
    }
}
