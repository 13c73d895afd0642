package com.obretra.yesstevemodel;

import org.apache.commons.lang3.StringUtils;

/**
 * The player.gui_hover track of a preview: plays the clip the GUI named as alias (hover while the
 * pointer is on the tile, hover_fadeout after it leaves) with the clip's own loop mode.
 */
public class HoverAnimator implements StepHandler<PlayerAnimator> {
    @Override
    public BehaviourResult handle(AnimationParams<PlayerAnimator> animationParams, BehaviourTarget<?> behaviourTarget) {
        String animation = ((CustomItemType) animationParams.getContext()).getNameHolder().getAlias();
        // A blank or null alias stops the track rather than looking up an empty clip name.
        return StringUtils.isNotBlank(animation) ? StepHandler.handle(animationParams, animation) : BehaviourResult.STOP;
    }
}
