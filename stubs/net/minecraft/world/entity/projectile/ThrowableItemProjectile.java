package net.minecraft.world.entity.projectile;

public class ThrowableItemProjectile extends net.minecraft.world.entity.projectile.Projectile {
    protected ThrowableItemProjectile() {}
}
