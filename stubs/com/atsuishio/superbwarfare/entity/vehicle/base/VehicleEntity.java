// Stand-in for Superb Warfare's com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity (host stub, see README).
package com.atsuishio.superbwarfare.entity.vehicle.base;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A Superb Warfare vehicle; the stand-in's are armoured and hide every passenger. */
public class VehicleEntity extends Entity implements ArmedVehicleEntity {
    public VehicleEntity(EntityType<? extends VehicleEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean hidePassenger(Entity entity) {
        return m_20197_().contains(entity);
    }
}
