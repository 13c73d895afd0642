/*
 * Registers two render predicates: one gives a player's carry kind in lowercase, or an empty
 * string for non-players or when nothing is carried. The other reports whether the entity is
 * carrying a player.
 */
package com.obretra.yesstevemodel;

import java.util.Locale;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class CarryOnCompat {

    static void registerPredicates(ConditionRegistry registry) {
        registry.register("carryon_type", CarryOnCompat::carryOnTypeName);
        registry.register("carryon_is_princess", ctx -> CarryOnChecks.isCarryingPlayer(ctx.getEntity()));
    }

    private static String carryOnTypeName(RenderContext<LivingEntity> ctx) {
        if (ctx.getEntity() instanceof Player player) {
            CarryOnChecks.CarryKind kind = CarryOnChecks.getCarryKind(player);
            if (kind == CarryOnChecks.CarryKind.NONE) {
                return "";
            }
            // Locale.ENGLISH keeps the lowercase name independent of the default locale.
            return kind.name().toLowerCase(Locale.ENGLISH);
        }
        return "";
    }
}
