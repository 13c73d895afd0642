package com.obretra.yesstevemodel;

public class AnimationRegistrar {
    static void registerAnimations(ConditionRegistry conditionRegistry) {
        // Binds the condition name "slashblade_animation" to
        // SlashBladeText::describeBladeInHolder.
        conditionRegistry.register("slashblade_animation", SlashBladeText::describeBladeInHolder);
    }
}
