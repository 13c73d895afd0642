/*
 * Records whether the bettercombat mod is present; detect must run first, since isLoaded and
 * shouldApply read a flag that stays false until then.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.fml.loading.LoadingModList;

public class BetterCombatCompat {
    private static final String BETTER_COMBAT_ID = "bettercombat";

    private static boolean betterCombatLoaded;

    public static void detect() {
        betterCombatLoaded = LoadingModList.get().getModFileById(BETTER_COMBAT_ID) != null;
    }

    public static boolean isLoaded() {
        return betterCombatLoaded;
    }

    public static boolean shouldApply(PlayerAnimator animator) {
        return betterCombatLoaded && CameraModeUtil.isFirstPersonView(animator);
    }
}
