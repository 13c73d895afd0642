package com.obretra.yesstevemodel;

/**
 * Per-model first-person flags: whether the model's own left and right arm are drawn in first
 * person (otherwise the vanilla arm is).
 */
public class ModelDefinition3 {
    public final boolean leftArm;
    public final boolean rightArm;

    /**
     * Both flags are final; changing one takes a new instance.
     */
    public ModelDefinition3(boolean leftArm, boolean rightArm) {
        this.leftArm = leftArm;
        this.rightArm = rightArm;
    }
}
