// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (host stub, see README).
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** A kind of effect; registered in BuiltInRegistries.MOB_EFFECT (see MobEffects). */
public class MobEffect {
    /**
     * Category and color are dropped, unlike Minecraft.
     */
    public MobEffect(MobEffectCategory category, int color) {
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(this);
        return id == null ? super.toString() : id.toString();
    }
}
