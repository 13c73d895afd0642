package net.minecraft.world.phys;

public class Vec3 {
    protected Vec3() {}
    public Vec3(double a0, double a1, double a2) {}
    public Vec3(float a0, float a1, float a2) {}
    public static net.minecraft.world.phys.Vec3 f_82478_;
    public double f_82479_;
    public double f_82480_;
    public double f_82481_;
    public net.minecraft.world.phys.Vec3 m_82490_(double a0) { return null; }
    public net.minecraft.world.phys.Vec3 m_82496_(float a0) { return null; }
    public net.minecraft.world.phys.Vec3 m_82520_(double a0, double a1, double a2) { return null; }
    public net.minecraft.world.phys.Vec3 m_82524_(float a0) { return null; }
    public net.minecraft.world.phys.Vec3 m_82546_(net.minecraft.world.phys.Vec3 a0) { return null; }
    public double m_82553_() { return 0d; }
}
