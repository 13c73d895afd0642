package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

/**
 * Create gate: a player hanging from a chain conveyor rides it like a zipline. Create's classes
 * are reached only when Create is loaded.
 */
public final class ZiplineRiderChecker {
    private static final String CREATE_ID = "create";

    private ZiplineRiderChecker() {
    }

    public static boolean isRidingZipline(Player player) {
        // The mod check comes first, so SkyhookPlayers, and with it Create's classes, is never
        // reached without Create.
        return ModList.get().isLoaded(CREATE_ID) && SkyhookPlayers.isSkyhookRendering(player);
    }
}
