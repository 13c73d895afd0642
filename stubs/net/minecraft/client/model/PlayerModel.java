// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel (host stub, see README).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The player model, baked from a layer; slim is the thin-armed variant (the stand-in keeps no parts). */
public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    /**
     * Root and slim are ignored here; Minecraft's model keeps the root's parts.
     */
    public PlayerModel(ModelPart root, boolean slim) {
    }
}
