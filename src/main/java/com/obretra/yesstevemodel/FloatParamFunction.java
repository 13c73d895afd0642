package com.obretra.yesstevemodel;

public class FloatParamFunction extends AbstractEntityFilter<Object> {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> c, ExpressionFunction.ArgReader args) {
        ConditionalAnimationTrack track = c.getEntity().getDispatcher().getTrack();
        if (track == null) {
            return null;
        }
        float poseIndex = args.getFloat(c, 0);
        // Negative indices and a missing track are ignored without applying anything.
        if (poseIndex < 0.0f) {
            return null;
        }
        track.seek(poseIndex);
        return null;
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
