package com.obretra.yesstevemodel;

public class EmptyResultLoader extends AbstractEntityFilter<Object> {
    @Override
    protected Object evaluate(EvaluationContext<AnimationTarget<Object>> context, EvaluatorParams.Kind persistentDataMode) {
        // This always returns null and runs only to apply the conditional track when one exists.
        ConditionalAnimationTrack track = context.getTarget().getDispatcher().getConditionalTrack();
        if (track == null) {
            return null;
        }
        track.apply();
        return null;
    }

    @Override
    public boolean isZero(int size) {
        return size == 0;
    }
}
