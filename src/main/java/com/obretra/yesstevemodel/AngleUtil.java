/*
 * Wraps degrees into [-180, 180) for float, double and int alike.
 */
package com.obretra.yesstevemodel;

public class AngleUtil {
    
    public static float normalizeDegrees(float value) {
        // Java's % keeps the dividend's sign, so f lies in (-360, 360) and one shift suffices: 540
        // becomes 180, then -180; -190 becomes 170.
        float f = value % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }

        if (f < -180.0F) {
            f += 360.0F;
        }

        return f;
    }

    public static double normalizeDegrees(double value) {
        double d0 = value % 360.0D;
        if (d0 >= 180.0D) {
            d0 -= 360.0D;
        }

        if (d0 < -180.0D) {
            d0 += 360.0D;
        }

        return d0;
    }

    public static int normalizeDegrees(int value) {
        int i = value % 360;
        if (i >= 180) {
            i -= 360;
        }

        if (i < -180) {
            i += 360;
        }

        return i;
    }
}
