package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Per-layer animation state. A track is null when its source list was empty, so callers must
 * null-check each track before sampling it.
 */
public class AnimationLayerState {

    public final AnimatableModel model;
    public final ModelPartPose2 pose;
    @Nullable
    public KeyframeSampler<AbstractOffsetCalculator> trackOne;
    @Nullable
    public KeyframeSampler<AbstractOffsetCalculator> trackTwo;
    @Nullable
    public KeyframeSampler<AbstractOffsetCalculator> trackThree;
    public boolean looping;
    public Effector cacheFirst;
    public Effector cacheSecond;
    public Effector cacheThird;
    private boolean active = false;
    private float speedValue = 1F;
    public Vector3f translation;
    public Vector3f scale;
    public Vector3f pivot;

    public AnimationLayerState(AnimatableModel model) {
        this.model = model;
        pose = new ModelPartPose2(model.part);
    }

    /**
     * Rebuilds all three tracks from zero time, snapshots the current part pose, marks the layer
     * active and drops cached effectors so no stale values from a previous animation survive.
     */
    public void applyState(AnimationData2 data, boolean looping) {
        if (!data.rotation.isEmpty()) {
            trackOne = new KeyframeSampler<>(data.rotation, 0F, AbstractOffsetCalculator::getKeyTime);
        } else {
            trackOne = null;
        }
        if (!data.position.isEmpty()) {
            trackTwo = new KeyframeSampler<>(data.position, 0F, AbstractOffsetCalculator::getKeyTime);
        } else {
            trackTwo = null;
        }
        if (!data.scale.isEmpty()) {
            trackThree = new KeyframeSampler<>(data.scale, 0F, AbstractOffsetCalculator::getKeyTime);
        } else {
            trackThree = null;
        }
        // Read after the tracks are set so the solver starts from the model's present pose.
        pose.readFrom(model.part);
        active = true;
        this.looping = looping;
        clearCaches();
    }


    public ModelPartPose2 getPose() {
        return pose;
    }

    public Effector getCacheFirst() {
        return cacheFirst;
    }

    public Effector getCacheSecond() {
        return cacheSecond;
    }

    public Effector getCacheThird() {
        return cacheThird;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Unlike applyState, this also clears translation, scale and pivot and leaves the layer
     * inactive.
     */
    public void reset() {
        trackOne = null;
        trackTwo = null;
        trackThree = null;
        translation = null;
        scale = null;
        pivot = null;
        active = false;
        clearCaches();
    }

    public float getSpeed() {
        return speedValue;
    }

    public void setSpeed(float f) {
        // Negative speeds clamp to zero, so -2 becomes 0 and the layer holds still instead of
        // running backwards.
        speedValue = f > 0F ? f : 0F;
    }

    public void clearCaches() {
        cacheFirst = null;
        cacheSecond = null;
        cacheThird = null;
    }
}
