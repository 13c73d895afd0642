/*
 * Expression function that accepts only zero arguments and, when the entity's dispatcher has a
 * conditional track, calls trigger on it. It returns null whether or not a track exists.
 */
package com.obretra.yesstevemodel;

public class AnimationTriggerTask extends AbstractEntityFilter<Object> {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> evaluationContext, ExpressionFunction.ArgReader args) {
        AnimationParams<?> params = evaluationContext.getEntity().getDispatcher();
        ConditionalAnimationTrack conditionalTrack = params.getTrack();

        if (conditionalTrack == null) {
            return null;
        }

        conditionalTrack.trigger();
        return null;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Only calls without arguments are accepted.
        return count == 0;
    }
}
