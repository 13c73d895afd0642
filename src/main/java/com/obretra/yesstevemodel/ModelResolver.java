package com.obretra.yesstevemodel;

import java.util.Optional;

/**
 * The rotation, position and scale lookups each return empty when the bone has no value.
 */
public interface ModelResolver {
    AnimatableModel getBone();

    Optional<ScalableVector3f> findRotation(BehaviourTarget<Bone<?>> behaviourTarget);

    Optional<ScalableVector3f> findPosition(BehaviourTarget<Bone<?>> behaviourTarget);

    Optional<ScalableVector3f> findScale(BehaviourTarget<Bone<?>> behaviourTarget);
}
