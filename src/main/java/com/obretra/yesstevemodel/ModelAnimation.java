package com.obretra.yesstevemodel;

import java.util.List;

/**
 * The channels of one bone in one animation: keyframes of rotation, position and scale, each a
 * time with its x, y, z Molang expressions.
 */
public class ModelAnimation {
    public final String boneName;
    public final List<WeightedValue<Condition[]>> rotation;
    public final List<WeightedValue<Condition[]>> position;
    public final List<WeightedValue<Condition[]>> scale;

    public ModelAnimation(String boneName, List<WeightedValue<Condition[]>> rotation, List<WeightedValue<Condition[]>> position, List<WeightedValue<Condition[]>> scale) {
        this.boneName = boneName;
        this.rotation = rotation;
        this.position = position;
        this.scale = scale;
    }
}
