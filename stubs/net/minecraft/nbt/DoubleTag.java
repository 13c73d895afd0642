// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private DoubleTag(double data) { super(data, "d"); }
    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeDouble(m_7061_()); }

    @Override
    public byte m_7060_() { return Tag.TAG_DOUBLE; }
}
