// Stand-in for Minecraft's net.minecraft.nbt.NumericTag (host stub, see README).
package net.minecraft.nbt;

/** A number tag: the value, read as any number type, and its SNBT form (the value and a type suffix). */
public abstract class NumericTag implements Tag {
    private final Number data;
    private final String suffix;

    NumericTag(Number data, String suffix) {
        this.data = data;
        this.suffix = suffix;
    }

    public int m_7047_() { return data.intValue(); } // getAsInt
    public float m_7057_() { return data.floatValue(); } // getAsFloat
    public double m_7061_() { return data.doubleValue(); } // getAsDouble

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).m_7061_() == m_7061_(); }

    @Override
    public int hashCode() { return data.hashCode(); }

    @Override
    public String toString() { return data + suffix; }
}
