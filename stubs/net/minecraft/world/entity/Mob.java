// Stand-in for Minecraft's net.minecraft.world.entity.Mob (host stub, see README).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A living entity with AI (the stand-in has none). */
public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
}
