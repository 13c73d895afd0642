// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType (host stub, see README).
package net.minecraft.world.level.dimension;

/** A dimension's type; the mod only compares them by identity. */
public class DimensionType {
    /** The overworld's type (the stand-in has one dimension type per level by default). */
    public static final DimensionType OVERWORLD = new DimensionType();
}
