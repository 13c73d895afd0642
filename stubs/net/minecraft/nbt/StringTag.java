// Stand-in for Minecraft's net.minecraft.nbt.StringTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = java.util.Objects.requireNonNull(data, "Null string not allowed"); }
    public static StringTag m_129297_(String data) { return new StringTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeUTF(data); }

    @Override
    public byte m_7060_() { return TAG_STRING; }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String m_7916_() { return data; }

    @Override
    public boolean equals(Object o) { return o instanceof StringTag t && t.data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    /**
     * Always double-quoted; real SNBT quoting uses single quotes when a double quote comes first.
     */
    @Override
    public String toString() { return quoteAndEscape(data); }

    /** SNBT quoting: double quotes, with backslash escapes. */
    public static String quoteAndEscape(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
