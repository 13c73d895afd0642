/*
 * Expression function that returns the arctangent, in radians, of its one float argument; any
 * other argument count is rejected.
 */
package com.obretra.yesstevemodel;

public class ArctanFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> context, ExpressionFunction.ArgReader params) {
        return Math.atan(params.getFloat(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
