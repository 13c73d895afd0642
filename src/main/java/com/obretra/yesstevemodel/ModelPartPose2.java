package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * Equality and hashing use only the bone id read at construction, so two poses with the same id
 * are equal even when their vectors differ.
 */
public class ModelPartPose2 {
    public final int boneId;

    public final Vector3f position = new Vector3f();

    public final Vector3f rotation = new Vector3f();

    /**
     * Scale starts at 1 so a pose that is never read from a config does not collapse the part.
     */
    public final Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);

    public boolean visible;

    public boolean mirrored;

    public ModelPartPose2(ModelConfig2 part) {
        readFrom(part);
        boneId = part.getIndex();
    }

    public void readFrom(ModelConfig2 source) {
        // Rotation is stored relative to this vector: each component is subtracted from the value
        // read for that axis.
        Vector3f vec = source.getBindRotation();
        position.set(source.getPositionX(), source.getPositionY(), source.getPositionZ());
        rotation.set(source.getRotationX() - vec.x, source.getRotationY() - vec.y, source.getRotationZ() - vec.z);
        scale.set(source.getScaleX(), source.getScaleY(), source.getScaleZ());
        visible = source.isVisible();
        mirrored = source.isMirrored();
    }

    /**
     * Copies values into the existing vectors instead of sharing them, and leaves boneId
     * unchanged.
     */
    public void copyFrom(ModelPartPose2 source) {
        position.set(source.position);
        rotation.set(source.rotation);
        scale.set(source.scale);
        visible = source.visible;
        mirrored = source.mirrored;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ModelPartPose2 that) {
            return boneId == that.boneId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return boneId;
    }
}
