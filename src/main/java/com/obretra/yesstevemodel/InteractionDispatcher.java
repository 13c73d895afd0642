/*
 * Picks the animation clip a player should play on each step. Rules are kept in five priority
 * lists filled at class load. handle first rules out states that stop the step (no player, a
 * custom item context, parkour, riding some entities), plays the zipline clip when riding one,
 * then walks the lists from priority 0 up. The first rule whose predicate holds and that yields a
 * result decides the clip.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.Objects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class InteractionDispatcher implements StepHandler<PlayerAnimator> {

    /**
     * Index is the entry's priority, so register accepts only priorities 0 to 4; any other value
     * throws an index error.
     */
    private static final ReferenceArrayList<InteractionEntry<Player, PlayerAnimator>>[] handlerBuckets = new ReferenceArrayList[5];

    static {
        for (int i = 0; i < handlerBuckets.length; i++) {
            handlerBuckets[i] = new ReferenceArrayList<>(6);
        }
        // Runs after the loop so any register call it makes finds every list already created.
        InteractionEntry.registerDefaults();
    }

    public static void register(InteractionEntry<Player, PlayerAnimator> entry) {
        handlerBuckets[entry.getPriority()].add(entry);
    }

    @Override
    public BehaviourResult handle(AnimationParams<PlayerAnimator> context, BehaviourTarget<?> target) {
        Player player = context.getContext().getEntity();
        if (player == null) return BehaviourResult.STOP;
        if (context.getContext() instanceof CustomItemType) return BehaviourResult.STOP;
        if (ParCoolCompat.isParkouring(player)) return BehaviourResult.STOP;
        Entity entity = player.m_20202_();
        if (entity != null && entity.m_6084_()) return BehaviourResult.STOP;
        if (ZiplineRiderChecker.isRidingZipline(player))
            return StepHandler.handle(context, "parcool:ride_zipline");
        // Lower indexes are tried first, and within a list entries keep registration order, so an
        // earlier match shadows later ones.
        for (int i = 0; i <= 4; i++) {
            Iterator iterator = handlerBuckets[i].iterator();
            while (iterator.hasNext()) {
                InteractionEntry<Player, PlayerAnimator> entry = (InteractionEntry<Player, PlayerAnimator>) iterator.next();
                if (!entry.getPredicate().test(player, context)) continue;
                String name = entry.getName();
                LoopMode loopMode = entry.getLoopMode();
                // Item type, gun and ammo checks are tried in that order; a non-null result from
                // any of them is returned as is.
                BehaviourResult result = ItemTypeCheck.check(player, context, name, loopMode);
                if (result == null) {
                    BehaviourResult fallback = GunItemIds.check(player, context, name, loopMode);
                    if (fallback == null) {
                        fallback = AmmoItemIds.check(player, context, name, loopMode);
                    }
                    // A plain rule whose clip the model lacks gives way to the next one, down to idle.
                    if (fallback == null && context.getContext().getAnimation(name) == null) continue;
                    // With no fallback, the clip is known to exist here, so the plain rule's own
                    // clip plays.
                    result = Objects.requireNonNullElseGet(fallback, () -> StepHandler.handle(context, name, loopMode));
                }
                return result;
            }
        }
        // Reached when no rule matched, or every matching plain rule lacked its clip.
        return BehaviourResult.STOP;
    }
}
