package com.obretra.yesstevemodel;

/**
 * First-person head adjustment of the local player's model: while enabled, the model's AllHead
 * bone gets as its x rotation the value kept from the last third-person frame (the ViewLocator
 * height times the model's scale, 24 when the model has no such bone).
 */
public final class ArmPoseConfig {
    /**
     * Static, so one setting is shared by every context; false until set.
     */
    private static boolean enabled;
    /**
     * 24 is used until a third-person frame stores a value, the same as for a model with no
     * ViewLocator bone.
     */
    private static float value = 24.0F;

    private ArmPoseConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ArmPoseConfig.enabled = enabled;
    }

    public static float getValue() {
        return value;
    }

    public static void setValue(float value) {
        ArmPoseConfig.value = value;
    }
}
