package com.obretra.yesstevemodel;

public class EmptyResultLoader extends AbstractEntityFilter<Object> {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> context, ExpressionFunction.ArgReader args) {
        // This always returns null and runs only to stop the current track when one exists.
        ConditionalAnimationTrack track = context.getEntity().getDispatcher().getTrack();
        if (track == null) {
            return null;
        }
        track.stop();
        return null;
    }

    @Override
    public boolean acceptsArgCount(int size) {
        return size == 0;
    }
}
