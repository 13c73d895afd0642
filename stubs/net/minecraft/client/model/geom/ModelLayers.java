// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayers (host stub, see README).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** PLAYER_SLIM */
    public static final ModelLayerLocation f_171166_ =
            new ModelLayerLocation(new ResourceLocation("minecraft", "player_slim"), "main");

    private ModelLayers() {}
}
