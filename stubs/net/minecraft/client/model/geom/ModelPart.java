// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (host stub, see README).
package net.minecraft.client.model.geom;

/** A baked model part, known only by the layer it was baked from (no cubes in the stand-in). */
public final class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    @Override
    public String toString() {
        return "ModelPart[" + layer + "]";
    }
}
