/*
 * Chooses the maid's main-track animation by testing its state in a fixed order and playing the
 * first state that holds. A state earlier in the chain hides every later one: a sitting maid plays
 * "sit" even when a later test would also hold. Each branch except "death" loops.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

/**
 * Rule of a maid's "player.main" track: the player's built-in main-track states that a maid can be
 * in (see InteractionEntry.registerDefaults), plus "sit" while the maid is in its sitting pose.
 */
public class BodyAnimator implements StepHandler<MaidModelCapability> {
    @Override
    public BehaviourResult handle(AnimationParams<MaidModelCapability> params, BehaviourTarget<?> target) {
        EntityMaid maid = params.getContext().getMaid();
        // A missing maid, or a context that is also a CustomItemType, stops the track with no
        // animation chosen.
        if (maid == null || params.getContext() instanceof CustomItemType) {
            return BehaviourResult.STOP;
        }
        if (maid.m_21224_()) {
            // Death holds on its last frame instead of looping.
            return StepHandler.handle(params, "death", LoopMode.HOLD_ON_LAST_FRAME);
        }
        if (maid.m_5803_()) {
            return StepHandler.handleLoop(params, "sleep");
        }
        if (maid.m_20159_()) {
            return StepHandler.handleLoop(params, "ride");
        }
        if (maid.isMaidInSittingPose()) {
            return StepHandler.handleLoop(params, "sit");
        }
        if (maid.m_6069_()) {
            return StepHandler.handleLoop(params, "swim");
        }
        if (maid.m_6147_() && !maid.m_20096_()) {
            return StepHandler.handleLoop(params, "climb");
        }
        if (maid.m_20069_() && !maid.m_20096_()) {
            return StepHandler.handleLoop(params, "swim_stand");
        }
        if (!maid.m_20096_()) {
            return StepHandler.handleLoop(params, "jump");
        }
        // With no earlier state matched, the maid plays "idle" when the params report it standing
        // still and "walk" otherwise.
        return StepHandler.handleLoop(params, params.isStandingStill() ? "idle" : "walk");
    }
}
