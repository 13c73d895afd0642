package com.obretra.yesstevemodel;

import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.common.capability.Parkourability;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Reads a player's ParCool actions. Touches ParCool's classes, so only ParCoolCompat calls it, and
 * only when ParCool is loaded.
 */
public final class ParCoolPlayerHelper {
    private ParCoolPlayerHelper() {
    }

    /** True while the player performs any parkour action. */
    public static boolean isParkouring(Player player) {
        return getDoingAction(player) != null;
    }

    /** "parcool:" and the name of the action the player performs (e.g. "parcool:Dive"), or null. */
    @Nullable
    public static String getState(Player player) {
        Action action = getDoingAction(player);
        // The simple class name keeps its case, e.g. "parcool:Dive", unlike the snake-case clip
        // names of ParCoolDefaultParam.
        return action == null ? null : "parcool:" + action.getClass().getSimpleName();
    }

    @Nullable
    private static Action getDoingAction(Player player) {
        Parkourability parkourability = Parkourability.get(player);
        if (parkourability == null) {
            return null;
        }
        for (Action action : parkourability.getList()) {
            if (action.isDoing()) {
                return action;
            }
        }
        return null;
    }
}
