// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (host stub, see README).
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** A kind of effect; registered in BuiltInRegistries.MOB_EFFECT (see MobEffects). */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { return category; } // getCategory
    public int m_19484_() { return color; } // getColor

    /** getDescriptionId: "effect.namespace.path" */
    public String m_19481_() {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(this);
        return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_19482_() { return Component.m_237115_(m_19481_()); } // getDisplayName

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(this);
        return id == null ? super.toString() : id.toString();
    }
}
