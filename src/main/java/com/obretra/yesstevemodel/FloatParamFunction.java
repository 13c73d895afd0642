/*
 * Expression function that seeks the entity's conditional animation track to a time in seconds
 * given by its single argument, and always returns null.
 */
package com.obretra.yesstevemodel;

public class FloatParamFunction extends AbstractEntityFilter<Object> {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> c, ExpressionFunction.ArgReader args) {
        ConditionalAnimationTrack track = c.getEntity().getDispatcher().getTrack();
        if (track == null) {
            return null;
        }
        // The argument is only evaluated once a track is known to exist.
        float seconds = args.getFloat(c, 0);
        // Negative times and a missing track are ignored without applying anything.
        if (seconds < 0.0f) {
            return null;
        }
        track.seek(seconds);
        return null;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
