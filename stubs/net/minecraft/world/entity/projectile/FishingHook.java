package net.minecraft.world.entity.projectile;

public class FishingHook extends net.minecraft.world.entity.projectile.Projectile {
    protected FishingHook() {}
    public net.minecraft.world.entity.player.Player m_37168_() { return null; }
}
