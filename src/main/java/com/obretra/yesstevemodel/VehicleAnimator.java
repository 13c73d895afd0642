/*
 * Chooses the vehicle track's clip: for a living entity passing the check, the model's vehicle
 * rules give a key played in a loop; otherwise the track stops.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Rule of the "vehicle" track: while riding, the pack's vehicle$/vehicle# rule for the vehicle.
 */
public class VehicleAnimator implements StepHandler<LivingTextureLayer<?>> {
    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity entity = params.getContext().getEntity();
        if (entity == null || !entity.m_20159_()) {
            return BehaviourResult.STOP;
        }
        String key = params.getContext().getModelData().getVehicleRules().findVehicleKey(entity);
        // A null, empty or whitespace key means no rule matched, so the track stops.
        if (StringUtils.isNoneBlank(key)) {
            return StepHandler.handle(params, key, LoopMode.LOOP);
        }
        return BehaviourResult.STOP;
    }
}
