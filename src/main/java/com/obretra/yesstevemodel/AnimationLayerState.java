/*
 * Keeps one model part's animation state: a pose snapshot of the part, optional rotation, position
 * and scale keyframe samplers, a looping flag, a clamped speed and cached effectors. applyState
 * fills these from animation data and marks the layer active, while reset drops the tracks and
 * vectors and marks it inactive. Both end with clearCaches, so effectors built for earlier tracks
 * are never read back through the getters.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class AnimationLayerState {

    public final AnimatableModel model;
    public final ModelPartPose2 pose;
    @Nullable
    public KeyframeSampler<AbstractOffsetCalculator> rotationTrack;
    @Nullable
    public KeyframeSampler<AbstractOffsetCalculator> positionTrack;
    @Nullable
    public KeyframeSampler<AbstractOffsetCalculator> scaleTrack;
    public boolean looping;
    public Effector rotationEffector;
    public Effector positionEffector;
    public Effector scaleEffector;
    /**
     * False until applyState runs, and false again after reset.
     */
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
     * Each non-empty channel gets a sampler that starts at time 0 and orders frames by each
     * offset's key time; an empty channel leaves its track null, so readers must null-check. The
     * pose is copied from the part at this moment.
     */
    public void applyState(AnimationData2 data, boolean looping) {
        if (!data.rotation.isEmpty()) {
            rotationTrack = new KeyframeSampler<>(data.rotation, 0F, AbstractOffsetCalculator::getKeyTime);
        } else {
            rotationTrack = null;
        }
        if (!data.position.isEmpty()) {
            positionTrack = new KeyframeSampler<>(data.position, 0F, AbstractOffsetCalculator::getKeyTime);
        } else {
            positionTrack = null;
        }
        if (!data.scale.isEmpty()) {
            scaleTrack = new KeyframeSampler<>(data.scale, 0F, AbstractOffsetCalculator::getKeyTime);
        } else {
            scaleTrack = null;
        }
        pose.readFrom(model.part);
        active = true;
        this.looping = looping;
        clearCaches();
    }


    public ModelPartPose2 getPose() {
        return pose;
    }

    public Effector getRotationEffector() {
        return rotationEffector;
    }

    public Effector getPositionEffector() {
        return positionEffector;
    }

    public Effector getScaleEffector() {
        return scaleEffector;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Unlike applyState, this also nulls translation, scale and pivot.
     */
    public void reset() {
        rotationTrack = null;
        positionTrack = null;
        scaleTrack = null;
        translation = null;
        scale = null;
        pivot = null;
        active = false;
        clearCaches();
    }

    public float getSpeed() {
        return speedValue;
    }

    public void setSpeed(float speed) {
        // Negative and NaN speeds clamp to 0, since NaN > 0F is false: setSpeed(-2) stores 0 and
        // setSpeed(1.5F) stores 1.5.
        speedValue = speed > 0F ? speed : 0F;
    }

    public void clearCaches() {
        rotationEffector = null;
        positionEffector = null;
        scaleEffector = null;
    }
}
