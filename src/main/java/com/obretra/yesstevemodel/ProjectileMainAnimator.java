package com.obretra.yesstevemodel;

/**
 * Rule of the "projectile.main" track: "idle" loops while the projectile exists.
 */
public class ProjectileMainAnimator implements StepHandler<ProjectileLayer> {
    @Override
    public BehaviourResult handle(AnimationParams<ProjectileLayer> params, BehaviourTarget<?> target) {
        // The track stops once the entity is gone; otherwise "idle" loops each frame.
        if (params.getContext().getEntity() == null) {
            return BehaviourResult.STOP;
        }
        return StepHandler.handleLoop(params, "idle");
    }
}
