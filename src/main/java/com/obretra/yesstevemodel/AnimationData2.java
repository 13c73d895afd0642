package com.obretra.yesstevemodel;

import java.util.List;

/**
 * The keyframe segments of one bone in one animation: rotation, position and scale, each empty
 * when the animation leaves that channel alone.
 */
public class AnimationData2 {
    public final List<AbstractOffsetCalculator> rotation;
    public final List<AbstractOffsetCalculator> position;
    public final List<AbstractOffsetCalculator> scale;

    /**
     * Lists are kept as given; an empty list, not null, marks an untouched channel.
     */
    public AnimationData2(List<AbstractOffsetCalculator> rotation, List<AbstractOffsetCalculator> position, List<AbstractOffsetCalculator> scale) {
        this.rotation = rotation;
        this.position = position;
        this.scale = scale;
    }
}
