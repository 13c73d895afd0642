/*
 * Registers the has_sophisticated_backpack condition, true when the helper finds a non-null
 * backpack stack on the entity.
 */
package com.obretra.yesstevemodel;

public class BackpackCompat {
    static void registerBackpackPredicate(ConditionRegistry registry) {
        registry.register("has_sophisticated_backpack",
                context -> SophisticatedBackpackHelper.getBackpackStack(context.getEntity()) != null);
    }
}
