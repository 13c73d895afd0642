/*
 * Picks a looping animation for a maid. When m_20202_() is an EntitySit, a won game gives game_win
 * and a lost one gives game_lost; otherwise begging gives beg. Every other case gives STOP.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidGameRecordManager;

public class BehaviourDialogueSelector implements StepHandler<MaidModelCapability> {
    @Override
    public BehaviourResult handle(AnimationParams<MaidModelCapability> context, BehaviourTarget<?> state) {
        EntityMaid maid = context.getContext().getMaid();
        // A missing maid or a CustomItemType context stops before any state is read.
        if (maid == null || (context.getContext() instanceof CustomItemType)) {
            return BehaviourResult.STOP;
        }

        if (maid.m_20202_() instanceof EntitySit) {
            MaidGameRecordManager gameRecordManager = maid.getGameRecordManager();
            // Win is tested first, so a record that is both won and lost plays game_win, and
            // either one outranks begging.
            if (gameRecordManager.isWin()) {
                return StepHandler.handleLoop(context, "game_win");
            }
            if (gameRecordManager.isLost()) {
                return StepHandler.handleLoop(context, "game_lost");
            }
        }

        if (maid.isBegging()) {
            return StepHandler.handleLoop(context, "beg");
        }

        return BehaviourResult.STOP;
    }
}
