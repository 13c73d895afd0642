/*
 * Builds display text and animation choices for living entities that carry a slash blade item. The
 * describe methods take a stack from the entity, look up its blade state capability and format it
 * in the modern or legacy style. They return an empty string when there is no blade or no usable
 * state. applyBladeAction plays an animation and prefers a slashblade-prefixed variant when the
 * entity defines one.
 */
package com.obretra.yesstevemodel;

import mods.flammpfeil.slashblade.capability.slashblade.CapabilitySlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class SlashBladeText {

    static boolean isSlashBlade(ItemStack itemStack) {
        // Accepts either the blade item class or any item in the SLASH_BLADES tag.
        return itemStack.m_41720_() instanceof ItemSlashBlade || itemStack.m_204117_(ModTags.SLASH_BLADES);
    }

    static String describeBladeInEntity(AnimationParams<? extends ActorContext<? extends LivingEntity>> animationParams) {
        LivingEntity livingEntity = animationParams.getContext().getEntity();
        return describeBladeState(livingEntity.m_21205_(), livingEntity);
    }

    static String describeBladeInHolder(RenderContext<? extends LivingEntity> renderContext) {
        LivingEntity livingEntity = renderContext.getEntity();
        return describeBladeState(livingEntity.m_21205_(), livingEntity);
    }

    static BehaviourResult applyBladeAction(AnimationParams<? extends ActorContext<? extends LivingEntity>> animationParams, String name, LoopMode loopMode) {
        // Prefer the namespaced animation when the entity defines it
        String namespacedName = "slashblade:" + name;
        if (animationParams.getContext().getAnimation(namespacedName) != null) {
            return applyWithResult(animationParams, namespacedName, loopMode);
        }
        return applyWithResult(animationParams, name, loopMode);
    }

    @NotNull
    private static String describeBladeState(ItemStack itemStack, LivingEntity livingEntity) {
        if (!ItemTypeCheck.isSlashBlade(itemStack)) {
            return "";
        }

        LazyOptional<ISlashBladeState> resolvedState = itemStack.getCapability(CapabilitySlashBlade.BLADESTATE);
        LazyOptional<String> text = resolvedState.map(iSlashBladeState -> {
            // The difference is scaled by 50, so 40 units since the last action give an
            // actionTimeMs of 2000.
            long actionTimeMs = (livingEntity.m_9236_().m_46467_() - iSlashBladeState.getLastActionTime()) * 50;


            if (ItemTypeCheck.useModernFormat()) {
                return ModernBladeText.format(iSlashBladeState, actionTimeMs, livingEntity);
            }
            // The legacy format needs the concrete SlashBladeState; other implementations fall
            // through to an empty string.
            if (iSlashBladeState instanceof SlashBladeState state) {
                return LegacyBladeText.format(state, actionTimeMs);
            }

            return "";
        });

        // A missing capability leaves the optional empty, which also yields an empty string.
        return text.orElse("");
    }

    @NotNull
    private static BehaviourResult applyWithResult(AnimationParams<?> animationParams, String name, LoopMode loopMode) {
        animationParams.getTrack().apply(name, loopMode);
        // Always returns CONTINUE, whatever the track does with the name.
        return BehaviourResult.CONTINUE;
    }

}
