package com.obretra.yesstevemodel;

import java.util.List;

/**
 * The keyframe segments of one bone in one animation: rotation, position and scale, each empty
 * when the animation leaves that channel alone.
 */
public class AnimationData2 {
    public final List<AbstractOffsetCalculator> trackOne;
    public final List<AbstractOffsetCalculator> trackTwo;
    public final List<AbstractOffsetCalculator> trackThree;

    public AnimationData2(List<AbstractOffsetCalculator> trackOne, List<AbstractOffsetCalculator> trackTwo, List<AbstractOffsetCalculator> trackThree) {
        this.trackOne = trackOne;
        this.trackTwo = trackTwo;
        this.trackThree = trackThree;
    }
}
