package net.minecraft.world.level;

public class Level {
    protected Level() {}
    public long m_46467_() { return 0L; }
    public boolean m_5776_() { return false; }
    public net.minecraft.world.level.dimension.DimensionType m_6042_() { return null; }
    public net.minecraft.world.entity.Entity m_6815_(int a0) { return null; }
}
