package com.obretra.yesstevemodel;

/**
 * The three transform kinds: position, scale and rotation.
 */
public enum TransformType {
    POSITION,
    SCALE,
    ROTATION
}
