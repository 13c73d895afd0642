// Stand-in for Better Combat's net.bettercombat.client.BetterCombatClient (host stub, see README).
package net.bettercombat.client;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

/**
 * The client side of Better Combat, as far as it draws: while a player's attack animation plays, the player's own
 * model is drawn in first person too (playerAnimator's third-person-model mode), where vanilla draws only the hands.
 */
public final class BetterCombatClient {
    private static final Set<Entity> ATTACKING = Collections.newSetFromMap(new WeakHashMap<>());

    private BetterCombatClient() { }

    public static void setAttacking(Entity player, boolean attacking) {
        if (attacking) {
            ATTACKING.add(player);
        } else {
            ATTACKING.remove(player);
        }
    }

    /** Whether the camera's own player is drawn in first person now. */
    public static boolean drawsFirstPersonModel(Entity player) {
        return ATTACKING.contains(player);
    }
}
