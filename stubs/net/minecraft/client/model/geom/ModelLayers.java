package net.minecraft.client.model.geom;

public class ModelLayers {
    protected ModelLayers() {}
    public static net.minecraft.client.model.geom.ModelLayerLocation f_171166_;
}
