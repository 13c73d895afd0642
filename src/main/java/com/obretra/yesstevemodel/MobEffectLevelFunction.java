/*
 * Sums effect levels for the entity being rendered, with one term per registry id argument. An id
 * that is null, or that is not in the effect registry, adds nothing. Players other than the local
 * one are read from the synced status data on their render state. Living entities and arrows are
 * read from the entity itself. Any other entity makes the whole call return null. Example: two ids
 * whose effects are present with m_19564_ values 0 and 2 give 1 + 3 = 4.
 */
package com.obretra.yesstevemodel;

import com.obretra.yesstevemodel.mixin.client.ArrowEntityAccessor;

import java.util.Iterator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectLevelFunction extends AbstractEntityFilter<Entity> {
    @Override
    public boolean acceptsArgCount(int argCount) {
        // At least one id is required, and every extra id is added into the same total.
        return argCount >= 1;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader params) {
        int total = 0;
        for (int index = 0; index < params.size(); index++) {
            ResourceLocation location = params.getLocation(context, index);
            if (location != null) {
                MobEffect value = ForgeRegistries.MOB_EFFECTS.getValue(location);
                if (value != null) {
                    if (context.getEntity().getRenderState() instanceof PlayerAnimationStore store) {
                        // Players other than the local one read levels from the synced render
                        // state instead of the entity.
                        if (!store.isLocal()) {
                            total += store.getStatusData().getEffectLevel(value);
                            continue;
                        }
                    }
                    if (!(context.getEntity().getEntity() instanceof LivingEntity)) {
                        // Arrows keep their own effect list: only the first matching instance
                        // counts, and later duplicates are skipped.
                        if (context.getEntity().getEntity() instanceof Arrow) {
                            Iterator iterator = ((ArrowEntityAccessor) context.getEntity().getEntity()).getEffects().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                MobEffectInstance instance = (MobEffectInstance) iterator.next();
                                if (instance.m_19544_() == value) {
                                    total += instance.m_19564_() + 1;
                                    break;
                                }
                            }
                        } else {
                            // Any other non-living entity returns null and drops whatever total
                            // was gathered before it.
                            return null;
                        }
                    } else {
                        MobEffectInstance instance = ((LivingEntity) context.getEntity().getEntity()).m_21124_(value);
                        // A living entity without the effect adds zero.
                        if (instance != null) {
                            total += instance.m_19564_() + 1;
                        }
                    }
                }
            }
        }
        return total;
    }
}
