package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo;

public class GeoLayerRenderer<T, R> {
    protected GeoLayerRenderer() {}
}
