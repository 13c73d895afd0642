/*
 * Step handler that reads the tag of the context's name holder and loops on it as an animation
 * name. A blank tag returns STOP instead.
 */
package com.obretra.yesstevemodel;

import org.apache.commons.lang3.StringUtils;

public class ModelNameResolver implements StepHandler<PlayerAnimator> {
    @Override
    public BehaviourResult handle(AnimationParams<PlayerAnimator> animationParams, BehaviourTarget<?> behaviourTarget) {
        String animation = ((CustomItemType) animationParams.getContext()).getNameHolder().getTag();
        return StringUtils.isNoneBlank(new CharSequence[]{animation}) ? StepHandler.handleLoop(animationParams, animation) : BehaviourResult.STOP;
    }
}
