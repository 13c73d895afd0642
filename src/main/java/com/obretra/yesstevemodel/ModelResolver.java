package com.obretra.yesstevemodel;

import java.util.Optional;

/**
 * Primary, fallback and secondary lookups each return empty when the bone has no value.
 */
public interface ModelResolver {
    AnimatableModel getModelProfile();

    Optional<ScalableVector3f> findModelPrimary(BehaviourTarget<Bone<?>> behaviourTarget);

    Optional<ScalableVector3f> findModelFallback(BehaviourTarget<Bone<?>> behaviourTarget);

    Optional<ScalableVector3f> findModelSecondary(BehaviourTarget<Bone<?>> behaviourTarget);
}
