// Stand-in for Minecraft's net.minecraft.nbt.FloatTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }
    public static FloatTag m_128566_(float data) { return new FloatTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeFloat(data); }

    @Override
    public byte m_7060_() { return Tag.TAG_FLOAT; }

    @Override
    public int m_7047_() { return (int) data; }

    @Override
    public float m_7057_() { return (float) data; }

    @Override
    public double m_7061_() { return (double) data; }

    @Override
    public boolean equals(Object o) { return o instanceof FloatTag t && t.data == data; }

    @Override
    public int hashCode() { return Float.hashCode(data); }

    @Override
    public String toString() { return data + "f"; }
}
