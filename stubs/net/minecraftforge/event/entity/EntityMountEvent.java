// Stand-in for Forge's net.minecraftforge.event.entity.EntityMountEvent (host stub, see README).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when an entity starts riding another (Entity.startRiding); cancelling it refuses the ride. */
@Cancelable
public class EntityMountEvent extends EntityEvent {
    /**
     * Unlike Forge's event, no ridden entity or level is kept and getEntityBeingMounted is absent.
     */
    private final boolean mounting;

    public EntityMountEvent(Entity mounting, boolean isMounting) {
        super(mounting);
        this.mounting = isMounting;
    }

    public Entity getEntityMounting() {
        return getEntity();
    }

    public boolean isMounting() {
        return mounting;
    }
}
