package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;

/**
 * Whether a player drawn with a custom model shows no name tag: an invisible player shows none.
 */
public final class NameTagFilter {
    private NameTagFilter() {
    }

    public static boolean isHidden(Player player) {
        // Decided from the player alone; no viewer, team or distance is considered.
        return player.m_20145_();
    }
}
