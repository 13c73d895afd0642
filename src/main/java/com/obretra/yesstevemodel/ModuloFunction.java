/*
 * Two-argument expression function returning the float remainder of the first argument by the
 * second; -7 % 3 gives -1, and x % 0 gives NaN.
 */
package com.obretra.yesstevemodel;

public class ModuloFunction implements ExpressionFunction {

    @Override
    public Object evaluate(EvaluationContext<?> expressionContext, ExpressionFunction.ArgReader arg) {
        return arg.getFloat(expressionContext, 0) % arg.getFloat(expressionContext, 1);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2;
    }
}
