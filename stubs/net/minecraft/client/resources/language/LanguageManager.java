package net.minecraft.client.resources.language;

public class LanguageManager {
    protected LanguageManager() {}
    public String m_264236_() { return null; }
}
