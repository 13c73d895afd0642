package com.obretra.yesstevemodel;

/**
 * Play state of one animation track, kept per track name by {@link ActorContext#setPlayState}.
 */
public enum AnimationPhase {
    /** Nothing plays on the track. */
    IDLE,
    /** The track plays its current animation. */
    PLAYING,
    /** The track holds its current animation. */
    PAUSED
}
