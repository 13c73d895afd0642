// Stand-in for Minecraft's net.minecraft.util.StringUtil (host stub, see README).
package net.minecraft.util;

public class StringUtil {
    private StringUtil() { }
    public static boolean m_14408_(String s) { return s == null || s.isEmpty(); } // isNullOrEmpty
}
