package net.minecraft.world.entity.vehicle;

public class AbstractMinecart extends net.minecraft.world.entity.Entity {
    protected AbstractMinecart() {}
    public net.minecraft.world.phys.Vec3 m_38096_(double a0, double a1, double a2, double a3) { return null; }
    public net.minecraft.world.phys.Vec3 m_38179_(double a0, double a1, double a2) { return null; }
}
