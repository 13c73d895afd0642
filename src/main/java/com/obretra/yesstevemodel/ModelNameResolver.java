package com.obretra.yesstevemodel;

import org.apache.commons.lang3.StringUtils;

public class ModelNameResolver implements BehaviourRule<PlayerAnimator> {
    @Override
    public BehaviourResult handle(AnimationParams<PlayerAnimator> animationParams, BehaviourTarget<?> behaviourTarget) {
        String animation = ((CustomItemType) animationParams.getEntity()).getData().getAnimationName();
        return StringUtils.isNoneBlank(new CharSequence[]{animation}) ? BehaviourRule.handleLoop(animationParams, animation) : BehaviourResult.STOP;
    }
}
