package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * One animation track of an {@link ActorContext}: it picks and plays animations each frame and
 * offers the per-bone results to the {@link BoneAnimationManager}.
 */
public interface PoseSource<T extends ActorContext<?>> {
    /**
     * Plays this frame's animation for the track and writes the per-bone results into target. The
     * caller supplies active.
     */
    void applyPose(AnimationParams<T> params, BehaviourTarget<Bone<?>> target, boolean active);

    String getAnimationName();

    String getCurrentClipName();

    /**
     * Hands the bones of newly loaded render data and the model's script groups to the track.
     */
    void setBones(List<AnimatableModel> bones, Int2ReferenceMap<List<Condition>> scripts);

    void forEachActive(Consumer<ModelResolver> consumer);

    void reset();
}
