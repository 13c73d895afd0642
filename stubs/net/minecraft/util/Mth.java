// Stand-in for Minecraft's net.minecraft.util.Mth (host stub, see README).
package net.minecraft.util;

public class Mth {
    public static final float f_82365_ = (float) Math.PI; // PI

    /** sin/cos use a 65536-entry table, as in Minecraft, so results match the game's. */
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) {
            SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
        }
    }

    private Mth() { }
    public static float m_14031_(float v) { return SIN[(int) (v * 10430.378F) & 65535]; } // sin
    public static float m_14089_(float v) { return SIN[(int) (v * 10430.378F + 16384.0F) & 65535]; } // cos
    public static float m_14116_(float v) { return (float) Math.sqrt(v); } // sqrt
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp(float)

    /** floor(double) */
    public static int m_14107_(double v) {
        int i = (int) v;
        return v < i ? i - 1 : i;
    }

    /** ceil(double) */
    public static int m_14165_(double v) {
        int i = (int) v;
        return v > i ? i + 1 : i;
    }

    /** ceil(float) */
    public static int m_14167_(float v) {
        int i = (int) v;
        return v > i ? i + 1 : i;
    }

    /**
     * This is exact Math.atan2; Minecraft's atan2 uses a table-based approximation, so results can
     * differ slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2(y, x)
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); } // lerp(double)
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); } // lerp(float)

    /** wrapDegrees(float): into [-180, 180) */
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    /** rotLerp: lerp along the shorter way round */
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
}
