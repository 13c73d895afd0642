package com.obretra.yesstevemodel;

import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;

import net.minecraft.resources.ResourceLocation;

/**
 * The blade text of older SlashBlade versions, read from the concrete blade state: the path of the
 * blade's combo (combo_a1, ...) while its last action is less than a second old, else "idle".
 * Model packs compare the slashblade_animation query with these names.
 */
public final class LegacyBladeText {
    /** How long after an action the blade still counts as in its combo (20 ticks). */
    static final long ACTION_MS = 1000L;

    private LegacyBladeText() {
    }

    public static String format(SlashBladeState state, long ms) {
        // ms must be the time since this same blade's last action.
        return describe(state.getComboSeq(), ms);
    }

    /** ms is the time since the blade's last action; a negative value (clock reset) is idle. */
    static String describe(ResourceLocation combo, long ms) {
        // Example: 999 ms gives the combo path, such as combo_a1; 1000 ms or -5 ms gives idle.
        return ms >= 0 && ms < ACTION_MS ? combo.m_135815_() : "idle";
    }
}
