package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable playback settings for one animation, except endTime and the track, which stay
 * writable after construction.
 */
public class AnimationParams<T extends ActorContext<?>> {

    private final T context;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final int tickCount;
    private final float partialTick;
    private final float framePartialTick;
    private final boolean standingStill;
    private final boolean visible;
    public float endTime;
    private final PoseFrame frame;

    protected ConditionalAnimationTrack<T> track;

    public AnimationParams(T context, float limbSwing, float limbSwingAmount, int tickCount, float partialTick, float framePartialTick, boolean standingStill, boolean visible, @NotNull PoseFrame frame) {
        this.context = context;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.tickCount = tickCount;
        this.partialTick = partialTick;
        this.framePartialTick = framePartialTick;
        // End time starts as the tick count plus the frame's partial tick, so 2 ticks with 0.5 give
        // 2.5; the public field may be changed later.
        this.endTime = tickCount + framePartialTick;
        this.standingStill = standingStill;
        this.visible = visible;
        this.frame = frame;
    }

    public float getEndTime() {
        return this.endTime;
    }

    public T getContext() {
        return this.context;
    }

    public float getLimbSwing() {
        return this.limbSwing;
    }

    public float getLimbSwingAmount() {
        return this.limbSwingAmount;
    }

    public int getTickCount() {
        return this.tickCount;
    }

    public float getPartialTick() {
        return this.partialTick;
    }

    public float getFramePartialTick() {
        return this.framePartialTick;
    }

    public boolean isStandingStill() {
        return this.standingStill;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public ConditionalAnimationTrack<T> getTrack() {
        return this.track;
    }

    /**
     * The track is not set by the constructor, so getTrack returns null until this is
     * called.
     */
    public void setTrack(ConditionalAnimationTrack<T> track) {
        this.track = track;
    }

    @NotNull
    public PoseFrame getFrame() {
        return this.frame;
    }
}
