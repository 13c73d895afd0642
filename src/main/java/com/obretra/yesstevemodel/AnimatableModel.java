/*
 * Wraps a ModelConfig2 part with the pose inherited from ModelPartPose2, plus flags, offsets and
 * base transforms, and writes that pose onto the part when applyPose is called.
 */
package com.obretra.yesstevemodel;

import org.joml.Vector3f;

public class AnimatableModel extends ModelPartPose2 {

    public final ModelConfig2 part;

    @Deprecated
    public final Vector3f scratchVector;
    public boolean dirty;
    public boolean enabled;
    public boolean showing;
    public boolean active;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public Vector3f basePosition;
    public Vector3f baseRotation;
    public Vector3f baseScale;

    /**
     * Starts not dirty, with enabled, showing and active all true; the same part goes to the
     * superclass and to the part field.
     */
    public AnimatableModel(ModelConfig2 modelPart) {
        super(modelPart);
        this.scratchVector = new Vector3f();
        this.dirty = false;
        this.enabled = true;
        this.showing = true;
        this.active = true;
        this.part = modelPart;
    }

    public void applyPose() {
        this.part.setVisibleAndMirrored(this.visible, this.mirrored);
        // Rotation is added to the part's bind rotation, so a pose x of 0.5 with a bind x of 0.2
        // sets 0.7, while position and scale below replace the part's values outright.
        Vector3f bindRotation = this.part.getBindRotation();
        this.part.setRotationX(this.rotation.x + bindRotation.x);
        this.part.setRotationY(this.rotation.y + bindRotation.y);
        this.part.setRotationZ(this.rotation.z + bindRotation.z);
        this.part.setPositionX(this.position.x);
        this.part.setPositionY(this.position.y);
        this.part.setPositionZ(this.position.z);
        this.part.setScaleX(this.scale.x);
        this.part.setScaleY(this.scale.y);
        this.part.setScaleZ(this.scale.z);
        // The scratch vector is zeroed after every apply.
        this.scratchVector.set(0.0f, 0.0f, 0.0f);
    }
}
