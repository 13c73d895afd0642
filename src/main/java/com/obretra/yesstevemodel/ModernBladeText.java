package com.obretra.yesstevemodel;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;

import net.minecraft.world.entity.LivingEntity;

/**
 * The blade text of newer SlashBlade versions, read through ISlashBladeState alone: the combo the
 * state resolves to for the entity, named as LegacyBladeText names it.
 */
public final class ModernBladeText {
    private ModernBladeText() {
    }

    public static String format(ISlashBladeState state, long ms, LivingEntity entity) {
        // All version differences are handled by resolvCurrentComboState. The time is passed
        // through unchanged.
        return LegacyBladeText.describe(state.resolvCurrentComboState(entity), ms);
    }
}
