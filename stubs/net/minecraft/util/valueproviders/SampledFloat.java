// Stand-in for Minecraft's net.minecraft.util.valueproviders.SampledFloat (host stub, see README).
package net.minecraft.util.valueproviders;

/** A float drawn afresh each time (volume, pitch). */
public interface SampledFloat {
}
