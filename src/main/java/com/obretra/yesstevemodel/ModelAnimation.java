package com.obretra.yesstevemodel;

import java.util.List;

/**
 * The channels of one bone in one animation: the keyframe segments of rotation, position and
 * scale ({@link AnimationData2#rotation}, {@code position}, {@code scale}).
 */
public class ModelAnimation extends AnimationData2 {
    /**
     * The bone these channels drive. The rotation, position and scale lists are held by the
     * superclass.
     */
    public final String boneName;

    public ModelAnimation(String boneName, List<AbstractOffsetCalculator> rotation, List<AbstractOffsetCalculator> position, List<AbstractOffsetCalculator> scale) {
        super(rotation, position, scale);
        this.boneName = boneName;
    }
}
