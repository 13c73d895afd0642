// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.AbstractMinecart (host stub, see README).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A minecart. The stand-in has no rails, so the rail-position helpers answer null like off-rail carts. */
public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<?> type, Level level) { super(type, level); }

    /** getPos: the point on the rail under (x, y, z), or null off rails */
    public Vec3 m_38179_(double x, double y, double z) { return null; }

    /** getPosOffs: a point along the rail, or null off rails */
    public Vec3 m_38096_(double x, double y, double z, double offset) { return null; }
}
