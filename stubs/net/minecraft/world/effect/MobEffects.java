// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (host stub, see README).
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** A few vanilla effects, registered under their vanilla ids. */
public class MobEffects {
    /** MOVEMENT_SPEED (minecraft:speed) */
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 3402751));
    /** MOVEMENT_SLOWDOWN (minecraft:slowness) */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 9154528));
    /** INVISIBILITY (minecraft:invisibility) */
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 16185078));

    private MobEffects() { }

    /**
     * Only three of Minecraft's effects are registered here.
     */
    private static MobEffect register(String id, MobEffect effect) {
        return Registry.m_122961_(BuiltInRegistries.f_256974_, id, effect);
    }
}
