package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * Live pose of one model bone. The getter names do not tell the role; by role they are:
 * position x/y/z (pixels) = offsetZ, pivotX, pivotY; rotation x/y/z (radians) = scale, offsetX,
 * offsetY; scale x/y/z = pivotZ, rotationX, rotationY; pivot x/y/z (pixels) = rotationZ, alpha,
 * opacity. {@link #getPosition()} is the bind rotation of the bone.
 */
public interface ModelConfig2 {
    float getOffsetZ();

    float getPivotX();

    float getPivotY();

    float getScale();

    float getOffsetX();

    float getOffsetY();

    float getPivotZ();

    float getRotationX();

    float getRotationY();

    float getRotationZ();

    float getAlpha();

    float getOpacity();

    void setOffsetZ(float value);

    void setPivotX(float value);

    void setPivotY(float value);

    void setScale(float value);

    void setOffsetX(float value);

    void setOffsetY(float value);

    void setPivotZ(float value);

    void setRotationX(float value);

    void setRotationY(float value);

    /** Bind rotation of the bone, in radians. */
    Vector3f getPosition();

    boolean isVisible();

    void setVisible(boolean visible);

    /** Mirrored flag. */
    boolean isLocked();

    void setLocked(boolean visible, boolean mirrored);

    /** Bone id (name id in {@link NameIdRegistry}). */
    int getIndex();

    boolean isHidden();

    void setHidden(boolean hidden);

    default float getWidth() {
        return getPivotZ();
    }

    default float getHeight() {
        return getRotationX();
    }

    default float getDepth() {
        return getRotationY();
    }
}
