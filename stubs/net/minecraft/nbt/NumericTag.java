// Stand-in for Minecraft's net.minecraft.nbt.NumericTag (host stub, see README).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract int m_7047_(); // getAsInt
    public abstract float m_7057_(); // getAsFloat
    public abstract double m_7061_(); // getAsDouble

    @Override
    public Tag m_6426_() { return this; }
}
