package com.tacz.guns.api.event.common;

public class GunFireEvent {
    protected GunFireEvent() {}
    public net.minecraft.world.entity.LivingEntity getShooter() { return null; }
}
