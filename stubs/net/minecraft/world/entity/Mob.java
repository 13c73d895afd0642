package net.minecraft.world.entity;

public class Mob extends net.minecraft.world.entity.LivingEntity {
    protected Mob() {}
}
