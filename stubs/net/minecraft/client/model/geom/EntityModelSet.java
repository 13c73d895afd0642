// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet (host stub, see README).
package net.minecraft.client.model.geom;

/** Bakes model layers into parts. */
public class EntityModelSet {
    public EntityModelSet() {
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        // Any layer bakes here; Minecraft throws for an unregistered layer.
        return new ModelPart(layer);
    }
}
