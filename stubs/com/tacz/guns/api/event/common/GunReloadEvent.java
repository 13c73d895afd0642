// Stand-in for TACZ's com.tacz.guns.api.event.common.GunReloadEvent (host stub, see README).
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus when a gun is reloaded. */
public class GunReloadEvent extends Event {
    private final LivingEntity entity;
    private final ItemStack gunItemStack;

    public GunReloadEvent(LivingEntity entity, ItemStack gunItemStack) {
        this.entity = entity;
        this.gunItemStack = gunItemStack;
    }

    public LivingEntity getEntity() { return entity; }
    public ItemStack getGunItemStack() { return gunItemStack; }
}
