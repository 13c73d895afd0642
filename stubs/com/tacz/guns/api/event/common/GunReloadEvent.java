package com.tacz.guns.api.event.common;

public class GunReloadEvent {
    protected GunReloadEvent() {}
    public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
}
