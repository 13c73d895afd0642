// Stand-in for Minecraft's net.minecraft.nbt.IntTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private IntTag(int data) { super(data, ""); }
    /**
     * Uncached; the real one caches small values.
     */
    public static IntTag m_128679_(int data) { return new IntTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeInt(m_7047_()); }

    @Override
    public byte m_7060_() { return Tag.TAG_INT; }
}
