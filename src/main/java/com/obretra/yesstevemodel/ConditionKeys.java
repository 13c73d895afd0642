/*
 * Holds the string keys that name animation conditions, grouped by subject: player, GUI,
 * projectile, maid, first-person arm and vehicle. Each key is a dotted path whose first part names
 * the subject. Constants ending in _PREFIX are stems rather than whole keys: they end in an
 * underscore so a suffix can be appended to form a full key. The final class declares only
 * constants.
 */
package com.obretra.yesstevemodel;

public final class ConditionKeys {
    // Player core conditions
    public static final String MAIN = "player.main";
    public static final String HOLD_MAINHAND = "player.hold_mainhand";
    public static final String HOLD_OFFHAND = "player.hold_offhand";
    public static final String USE = "player.use";
    public static final String VEHICLE = "player.vehicle";
    public static final String PASSENGER = "player.passenger";
    public static final String SWING = "player.swing";

    // Player pre/post conditions
    public static final String PRE_MAIN = "player.pre_main";
    public static final String POST_MAIN = "player.post_main";
    public static final String PRE_HOLD = "player.pre_hold";
    public static final String POST_HOLD = "player.post_hold";
    public static final String PRE_USE = "player.pre_use";
    public static final String POST_USE = "player.post_use";
    public static final String PRE_SWING = "player.pre_swing";
    public static final String POST_SWING = "player.post_swing";

    // Player status conditions
    public static final String CARRY_ON = "player.carry_on";
    public static final String FIRE = "player.fire";
    public static final String PARCOOL = "player.parcool";
    /**
     * A stem, not a full key: ARMOR_PREFIX + suffix gives the key, with no separator to add.
     */
    public static final String ARMOR_PREFIX = "player.armor_";

    // Player parallel conditions
    public static final String PRE_PARALLEL_PREFIX = "player.pre_parallel_";
    /**
     * The two stems don't overlap: "player.pre_parallel_" does not start with "player.parallel_",
     * so a startsWith test on one cannot match keys built from the other.
     */
    public static final String PARALLEL_PREFIX = "player.parallel_";
    public static final String CAP = "player.cap";

    // GUI conditions
    public static final String GUI_HOVER = "player.gui_hover";
    public static final String GUI_FOCUS = "player.gui_focus";

    // Projectile conditions
    public static final String PROJECTILE_MAIN = "projectile.main";
    public static final String PROJECTILE_PRE_MAIN = "projectile.pre_main";
    public static final String PROJECTILE_POST_MAIN = "projectile.post_main";
    public static final String PROJECTILE_PARALLEL_PREFIX = "projectile.parallel_";

    // Maid conditions
    public static final String MAID_MISC = "maid.misc";
    public static final String MAID_STATUE = "maid.statue";

    // First-person arm conditions
    public static final String FP_ARM_MISC = "fp.arm.misc";
    public static final String FP_ARM_PARALLEL_PREFIX = "fp.arm.parallel_";
    public static final String FP_ARM_ARMOR_PREFIX = "fp.arm.armor_";

    // Vehicle-specific conditions
    public static final String VEHICLE_MOVE = "vehicle.move";
    public static final String VEHICLE_MAIN = "vehicle.main";
    public static final String VEHICLE_RIDE = "vehicle.ride";
    public static final String VEHICLE_PRE_PARALLEL_PREFIX = "vehicle.pre_parallel_";
    public static final String VEHICLE_PARALLEL_PREFIX = "vehicle.parallel_";
    public static final String VEHICLE_PRE_MAIN = "vehicle.pre_main";
    public static final String VEHICLE_POST_MAIN = "vehicle.post_main";
}
