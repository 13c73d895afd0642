// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) { this.data = data; }
    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeDouble(data); }

    @Override
    public byte m_7060_() { return Tag.TAG_DOUBLE; }

    @Override
    public int m_7047_() { return (int) data; }

    @Override
    public float m_7057_() { return (float) data; }

    @Override
    public double m_7061_() { return (double) data; }

    @Override
    public boolean equals(Object o) { return o instanceof DoubleTag t && t.data == data; }

    @Override
    public int hashCode() { return Double.hashCode(data); }

    @Override
    public String toString() { return data + "d"; }
}
