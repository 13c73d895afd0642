/*
 * Picks the main-track animation for the context's entity. The living check runs before the water
 * check, so it wins when both hold, and anything else stops the track.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Rule of the "vehicle.main" track: "death" once a living entity dies, "swim" in water.
 */
public class MainPoseProvider implements StepHandler<VehicleAnimationLayer> {
    @Override
    public BehaviourResult handle(AnimationParams<VehicleAnimationLayer> params, BehaviourTarget<?> target) {
        Entity entity = params.getContext().getEntity();
        if (entity == null) {
            // With no entity there is nothing to animate.
            return BehaviourResult.STOP;
        }
        if (entity instanceof LivingEntity living && living.m_21224_()) {
            // HOLD_ON_LAST_FRAME keeps the final pose once the animation ends.
            return StepHandler.handle(params, "death", LoopMode.HOLD_ON_LAST_FRAME);
        }
        if (entity.m_20069_()) {
            return StepHandler.handleLoop(params, "swim");
        }
        return BehaviourResult.STOP;
    }
}
