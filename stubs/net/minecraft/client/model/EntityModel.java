// Stand-in for Minecraft's net.minecraft.client.model.EntityModel (host stub, see README).
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

/** The model an entity renderer draws. Models have no geometry in the stand-in. */
public abstract class EntityModel<T extends Entity> {
    protected EntityModel() {
    }
}
