package net.minecraft.util;

public class StringUtil {
    protected StringUtil() {}
    public static boolean m_14408_(String a0) { return false; }
}
