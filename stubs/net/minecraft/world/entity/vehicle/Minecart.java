// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.Minecart (host stub, see README).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A plain rideable minecart. */
public class Minecart extends AbstractMinecart {
    public Minecart(EntityType<?> type, Level level) { super(type, level); }
}
