/*
 * Expression function taking exactly one number and wrapping it into [-180, 180): 190 gives -170,
 * -190 gives 170 and 540 gives -180.
 */
package com.obretra.yesstevemodel;

public class WrapDegreesFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> context, ExpressionFunction.ArgReader argReader) {
        float value = argReader.getFloat(context, 0) % 360.0f;
        if (value >= 180.0f) {
            return value - 360.0f;
        }
        return value < -180.0f ? value + 360.0f : value;
    }

    @Override
    public boolean acceptsArgCount(int argumentCount) {
        return argumentCount == 1;
    }
}
