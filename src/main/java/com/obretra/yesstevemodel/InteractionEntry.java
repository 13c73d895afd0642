package com.obretra.yesstevemodel;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * One rule of the main track: when the predicate holds, the named animation plays. Lower
 * priorities are tried first (0 to 4), see {@link InteractionDispatcher}.
 */
public class InteractionEntry<E extends Entity, C extends ActorContext<?>> {
    private final String name;
    private final int priority;
    private final LoopMode loopMode;
    private final BiPredicate<E, AnimationParams<C>> predicate;

    public InteractionEntry(String name, int priority, LoopMode loopMode, BiPredicate<E, AnimationParams<C>> predicate) {
        this.name = name;
        this.priority = priority;
        this.loopMode = loopMode;
        this.predicate = predicate;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public LoopMode getLoopMode() {
        return loopMode;
    }

    public BiPredicate<E, AnimationParams<C>> getPredicate() {
        return predicate;
    }

    /**
     * The built-in main-track rules of a player, from the most to the least specific state; the
     * last one, idle, always holds.
     */
    public static void registerDefaults() {
        // Death holds its last frame, so the body stays in the final pose instead of looping.
        add("death", 0, LoopMode.HOLD_ON_LAST_FRAME, (p, c) -> p.m_21224_());
        add("sleep", 0, LoopMode.LOOP, (p, c) -> p.m_5803_());
        add("ride", 1, LoopMode.LOOP, (p, c) -> p.m_20159_());
        add("swim", 1, LoopMode.LOOP, (p, c) -> p.m_6069_());
        // Another player's abilities do not reach this client: its flying is the state the server sent.
        add("fly", 1, LoopMode.LOOP, (p, c) -> c.getContext().getAnimationTracker() instanceof PlayerStatusData status ? status.isFlying() : p.m_150110_().f_35935_);
        add("climb", 2, LoopMode.LOOP, (p, c) -> p.m_6147_() && !p.m_20096_());
        add("swim_stand", 2, LoopMode.LOOP, (p, c) -> p.m_20069_() && !p.m_20096_());
        // Any player off the ground counts as jumping here, so climb and swim_stand, which also
        // need that, are added before it.
        add("jump", 2, LoopMode.LOOP, (p, c) -> !p.m_20096_());
        // Within one priority the rules are added most specific first: sneak (moving) before
        // sneaking, run before walk.
        add("sneak", 3, LoopMode.LOOP, (p, c) -> p.m_6047_() && !c.isStandingStill());
        add("sneaking", 3, LoopMode.LOOP, (p, c) -> p.m_6047_());
        add("run", 3, LoopMode.LOOP, (p, c) -> p.m_20142_() && !c.isStandingStill());
        add("walk", 3, LoopMode.LOOP, (p, c) -> !c.isStandingStill());
        // Always true, so every player matches at least idle; keep it last and at the highest
        // priority number.
        add("idle", 4, LoopMode.LOOP, (p, c) -> true);
    }

    private static void add(String name, int priority, LoopMode loopMode, BiPredicate<Player, AnimationParams<PlayerAnimator>> predicate) {
        InteractionDispatcher.register(new InteractionEntry<>(name, priority, loopMode, predicate));
    }
}
