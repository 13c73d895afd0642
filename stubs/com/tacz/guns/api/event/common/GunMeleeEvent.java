package com.tacz.guns.api.event.common;

public class GunMeleeEvent {
    protected GunMeleeEvent() {}
    public net.minecraft.world.entity.LivingEntity getShooter() { return null; }
}
