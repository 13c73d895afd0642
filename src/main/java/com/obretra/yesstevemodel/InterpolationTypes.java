/*
 * Integer codes for keyframe interpolation modes, numbered from step (0) through Bezier (4).
 */
package com.obretra.yesstevemodel;

public final class InterpolationTypes {
    public static final int INTERP_STEP = 0;
    public static final int INTERP_LINEAR = 1;
    public static final int INTERP_CATMULL_ROM = 2;
    public static final int INTERP_HERMITE = 3;
    public static final int INTERP_BEZIER = 4;
}
