/*
 * Picks a looping animation for a maid from its render state: "statue" for the statue state,
 * "garage_kit" for the garage kit state, and STOP for every other state.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public class MaidRenderTypeResolver implements StepHandler<MaidModelCapability> {

    @Override
    public BehaviourResult handle(AnimationParams<MaidModelCapability> params, BehaviourTarget<?> animatable) {
        EntityMaid maid = params.getContext().getMaid();
        // STOP is also returned when there is no maid or when the context is a CustomItemType.
        if (maid == null || params.getContext() instanceof CustomItemType) {
            return BehaviourResult.STOP;
        }
        if (maid.renderState == MaidRenderState.STATUE) {
            return StepHandler.handleLoop(params, "statue");
        }
        if (maid.renderState == MaidRenderState.GARAGE_KIT) {
            return StepHandler.handleLoop(params, "garage_kit");
        }
        return BehaviourResult.STOP;
    }
}
