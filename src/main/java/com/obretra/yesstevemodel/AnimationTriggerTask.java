package com.obretra.yesstevemodel;

/**
 * Fires the target's conditional animation track. It always returns null, so it is used only for
 * its side effect.
 */
public class AnimationTriggerTask extends AbstractEntityFilter<Object> {
    @Override
    protected Object execute(EvaluationContext<RenderContext<Object>> evaluationContext, ExpressionFunction.ArgReader modificationKind) {
        IGeneralAnimationDispatcher generalDispatcher = evaluationContext.getEntity().getDispatcher();
        ConditionalAnimationTrack conditionalTrack = generalDispatcher.getConditionalTrack();

        // Targets whose dispatcher has no conditional track are skipped without error.
        if (conditionalTrack == null) {
            return null;
        }

        conditionalTrack.trigger();
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only argument position 0 is enabled.
        return position == 0;
    }
}
