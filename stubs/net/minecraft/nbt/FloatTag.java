// Stand-in for Minecraft's net.minecraft.nbt.FloatTag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private FloatTag(float data) { super(data, "f"); }
    public static FloatTag m_128566_(float data) { return new FloatTag(data); } // valueOf

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeFloat(m_7057_()); }

    @Override
    public byte m_7060_() { return Tag.TAG_FLOAT; }
}
