// Stand-in for Minecraft's net.minecraft.nbt.IntTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) { this.data = data; }
    public static IntTag m_128679_(int data) { return new IntTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeInt(data); }

    @Override
    public byte m_7060_() { return Tag.TAG_INT; }

    @Override
    public int m_7047_() { return (int) data; }

    @Override
    public float m_7057_() { return (float) data; }

    @Override
    public double m_7061_() { return (double) data; }

    @Override
    public boolean equals(Object o) { return o instanceof IntTag t && t.data == data; }

    @Override
    public int hashCode() { return Integer.hashCode(data); }

    @Override
    public String toString() { return data + ""; }
}
