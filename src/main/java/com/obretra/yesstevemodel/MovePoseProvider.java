/*
 * Chooses the "forward" or "idle" step from the entity's horizontal vector, and stops when there
 * is no entity.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class MovePoseProvider implements StepHandler<VehicleAnimationLayer> {
    @Override
    public BehaviourResult handle(AnimationParams<VehicleAnimationLayer> params, BehaviourTarget<?> target) {
        Entity traveller = params.getContext().getEntity();

        if (traveller == null) {
            return BehaviourResult.STOP;
        }

        Vec3 motion = traveller.m_20184_();
        // Only f_82479_ and f_82481_ count: 0.03 and 0.04 give exactly 0.05, not above the
        // threshold, so "idle" runs.
        if (Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) > 5.0E-2D) {
            return StepHandler.handle(params, "forward");
        } else {
            return StepHandler.handle(params, "idle");
        }
    }
}
