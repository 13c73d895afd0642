package net.minecraft.resources;

public class ResourceLocation {
    protected ResourceLocation() {}
    public ResourceLocation(String a0) {}
    public ResourceLocation(String a0, String a1) {}
    public String m_135815_() { return null; }
    public static net.minecraft.resources.ResourceLocation m_135820_(String a0) { return null; }
    public String m_135827_() { return null; }
    public static boolean m_135830_(String a0) { return false; }
}
