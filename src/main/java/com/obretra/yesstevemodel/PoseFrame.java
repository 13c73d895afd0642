package com.obretra.yesstevemodel;

/**
 * Pose values of one entity frame, worked out by {@link ActorContext#buildFrame}. Angles are in
 * degrees, ticks include the partial tick.
 */
public class PoseFrame {
    public boolean sitting;
    public boolean baby;
    /** Interpolated x rotation (look pitch) of the entity. */
    public float pitch;
    public float negatedPitch;
    /** Head yaw relative to the body. */
    public float headYaw;
    /** Relative head yaw, wrapped, clamped to +-85 and negated. */
    public float headBoneYaw;
    public float bodyYaw;
    public float ticks;
}
