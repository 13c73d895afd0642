package net.minecraft.world.phys;

public class EntityHitResult extends net.minecraft.world.phys.HitResult {
    protected EntityHitResult() {}
    public net.minecraft.world.entity.Entity m_82443_() { return null; }
}
