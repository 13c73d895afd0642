package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

/**
 * Rule of the "vehicle.ride" track: "ride" loops while the entity carries a rider.
 */
public class RidePoseProvider implements StepHandler<VehicleAnimationLayer> {
    @Override
    public BehaviourResult handle(AnimationParams<VehicleAnimationLayer> params, BehaviourTarget<?> target) {
        Entity entity = params.getContext().getEntity();
        // A missing entity, or m_20160_ returning false, stops the track; while it holds, "ride"
        // loops each frame.
        if (entity == null || !entity.m_20160_()) {
            return BehaviourResult.STOP;
        }
        return StepHandler.handleLoop(params, "ride");
    }
}
