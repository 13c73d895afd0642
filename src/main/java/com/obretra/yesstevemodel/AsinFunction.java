/*
 * Expression function giving the arcsine, in radians, of its single argument; inputs outside -1 to
 * 1 give NaN.
 */
package com.obretra.yesstevemodel;

public class AsinFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> context, ExpressionFunction.ArgReader reader) {
        double value = reader.getDouble(context, 0);
        return Math.asin(value);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
