// Stand-in for Superb Warfare's com.atsuishio.superbwarfare.entity.vehicle.base.ArmedVehicleEntity (host stub, see README).
package com.atsuishio.superbwarfare.entity.vehicle.base;

import net.minecraft.world.entity.Entity;

/** A vehicle with weapons. */
public interface ArmedVehicleEntity {
    /** Whether the vehicle hides this passenger (inside its armour). */
    boolean hidePassenger(Entity entity);
}
