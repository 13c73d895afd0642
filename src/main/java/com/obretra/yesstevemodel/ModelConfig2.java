package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * Live pose of one model bone: position (pixels), rotation (radians), scale and pivot (pixels).
 */
public interface ModelConfig2 {
    /**
     * Positions and pivots are in pixels and rotations in radians, so degrees must be converted
     * before setting them.
     */
    float getPositionX();

    float getPositionY();

    float getPositionZ();

    float getRotationX();

    float getRotationY();

    float getRotationZ();

    float getScaleX();

    float getScaleY();

    float getScaleZ();

    /**
     * Pivot and bind rotation have getters only; this interface offers no setter for them.
     */
    float getPivotX();

    float getPivotY();

    float getPivotZ();

    void setPositionX(float value);

    void setPositionY(float value);

    void setPositionZ(float value);

    void setRotationX(float value);

    void setRotationY(float value);

    void setRotationZ(float value);

    void setScaleX(float value);

    void setScaleY(float value);

    void setScaleZ(float value);

    /** Bind rotation of the bone, in radians. */
    Vector3f getBindRotation();

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isMirrored();

    /**
     * Sets both flags in one call.
     */
    void setVisibleAndMirrored(boolean visible, boolean mirrored);

    /** Bone id (name id in {@link NameIdRegistry}). */
    int getIndex();

    boolean isHidden();

    void setHidden(boolean hidden);
}
