// Stand-in for Minecraft's net.minecraft.client.resources.language.LanguageManager (host stub, see README).
package net.minecraft.client.resources.language;

/** Knows the selected language code, e.g. en_us. */
public class LanguageManager {
    private final String selected;

    public LanguageManager(String selected) {
        this.selected = selected;
    }

    /** getSelected */
    public String m_264236_() {
        return selected;
    }
}
