package com.obretra.yesstevemodel;

import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;

/**
 * The blade text of older SlashBlade versions, read from the concrete blade state: "attack" while
 * the blade's last action is less than a second old, else "idle". Model packs compare the
 * slashblade_animation query with these names.
 */
public final class LegacyBladeText {
    /** How long after an action the blade still counts as attacking (20 ticks). */
    static final long ACTION_MS = 1000L;

    private LegacyBladeText() {
    }

    public static String format(SlashBladeState state, long ms) {
        return describe(ms);
    }

    /** ms is the time since the blade's last action; a negative value (clock reset) is idle. */
    static String describe(long ms) {
        return ms >= 0 && ms < ACTION_MS ? "attack" : "idle";
    }
}
