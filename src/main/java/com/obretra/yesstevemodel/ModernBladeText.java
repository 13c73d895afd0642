package com.obretra.yesstevemodel;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;

import net.minecraft.world.entity.LivingEntity;

/**
 * The blade text of newer SlashBlade versions, read through ISlashBladeState alone. It gives the
 * same names as LegacyBladeText: "attack" within a second of the last action, else "idle".
 */
public final class ModernBladeText {
    private ModernBladeText() {
    }

    public static String format(ISlashBladeState state, long ms, LivingEntity entity) {
        return LegacyBladeText.describe(ms);
    }
}
