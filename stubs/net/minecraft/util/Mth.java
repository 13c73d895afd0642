package net.minecraft.util;

public class Mth {
    protected Mth() {}
    public static float f_82365_;
    public static float m_14031_(float a0) { return 0f; }
    public static float m_14036_(float a0, float a1, float a2) { return 0f; }
    public static float m_14089_(float a0) { return 0f; }
    public static int m_14107_(double a0) { return 0; }
    public static float m_14116_(float a0) { return 0f; }
    public static double m_14136_(double a0, double a1) { return 0d; }
    public static double m_14139_(double a0, double a1, double a2) { return 0d; }
    public static int m_14165_(double a0) { return 0; }
    public static int m_14167_(float a0) { return 0; }
    public static float m_14177_(float a0) { return 0f; }
    public static float m_14179_(float a0, float a1, float a2) { return 0f; }
    public static float m_14189_(float a0, float a1, float a2) { return 0f; }
}
