// Stand-in for Minecraft's net.minecraft.util.valueproviders.ConstantFloat (host stub, see README).
package net.minecraft.util.valueproviders;

/** A float that is always the same. */
public class ConstantFloat implements SampledFloat {
    private final float value;

    private ConstantFloat(float value) { this.value = value; }

    /** of */
    public static ConstantFloat m_146458_(float value) { return new ConstantFloat(value); }
}
