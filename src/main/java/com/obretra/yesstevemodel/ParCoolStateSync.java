/*
 * Registers a "parcool_state" condition. For a player it yields the player's state with the prefix
 * stripped. It yields an empty string for entities that are not players or when there is no state.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ParCoolStateSync {

    static void register(ConditionRegistry registry) {
        registry.register("parcool_state", ParCoolStateSync::getParCoolState);
    }

    private static String getParCoolState(RenderContext<LivingEntity> renderData) {
        if (renderData.getEntity() instanceof Player player) {
            String state = ParCoolPlayerHelper.getState(player);
            if (state != null) {
                // Drops the first 8 characters without checking the prefix, so "parcool:dive"
                // becomes "dive".
                return state.substring("parcool:".length());
            }
        }
        return "";
    }
}
