package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable playback settings for one animation, except endTime and the controller, which stay
 * writable after construction.
 */
public class AnimationParams<T extends ActorContext<?>> {

    private final T entity;
    private final float width;
    private final float height;
    private final int index;
    private final float speed;
    private final float delay;
    private final boolean looping;
    private final boolean visible;
    public float endTime;
    private final PoseFrame tag;

    protected ConditionalAnimationTrack<T> controller;

    public AnimationParams(T entity, float width, float height, int index, float speed, float delay, boolean looping, boolean visible, @NotNull PoseFrame tag) {
        this.entity = entity;
        this.width = width;
        this.height = height;
        this.index = index;
        this.speed = speed;
        this.delay = delay;
        // End time starts as index plus delay, so index 2 with delay 0.5 gives 2.5; the public
        // field may be changed later.
        this.endTime = index + delay;
        this.looping = looping;
        this.visible = visible;
        this.tag = tag;
    }

    public float getEndTime() {
        return this.endTime;
    }

    public T getEntity() {
        return this.entity;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public int getIndex() {
        return this.index;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getDelay() {
        return this.delay;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public ConditionalAnimationTrack<T> getController() {
        return this.controller;
    }

    /**
     * The controller is not set by the constructor, so getController returns null until this is
     * called.
     */
    public void setController(ConditionalAnimationTrack<T> animationTrack) {
        this.controller = animationTrack;
    }

    @NotNull
    public PoseFrame getTag() {
        return this.tag;
    }
}
