package net.minecraft.client.model.geom;

public class ModelLayerLocation {
    protected ModelLayerLocation() {}
}
