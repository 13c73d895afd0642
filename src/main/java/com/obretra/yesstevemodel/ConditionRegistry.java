package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

/**
 * Takes the query values other mods' compatibility modules add, each read from a living entity.
 */
public interface ConditionRegistry {
    /**
     * Adds a query value under the name, computed from the living entity's render context.
     */
    void register(String name, FilterRegistry<?, RenderContext<LivingEntity>> function);
}
