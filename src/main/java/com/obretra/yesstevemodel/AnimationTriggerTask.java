package com.obretra.yesstevemodel;

/**
 * Fires the target's conditional animation track. It always returns null, so it is used only for
 * its side effect.
 */
public class AnimationTriggerTask extends AbstractEntityFilter<Object> {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> evaluationContext, ExpressionFunction.ArgReader modificationKind) {
        AnimationParams<?> generalDispatcher = evaluationContext.getEntity().getDispatcher();
        ConditionalAnimationTrack conditionalTrack = generalDispatcher.getTrack();

        // Targets whose dispatcher has no conditional track are skipped without error.
        if (conditionalTrack == null) {
            return null;
        }

        conditionalTrack.trigger();
        return null;
    }

    @Override
    public boolean acceptsArgCount(int position) {
        // Only argument position 0 is enabled.
        return position == 0;
    }
}
