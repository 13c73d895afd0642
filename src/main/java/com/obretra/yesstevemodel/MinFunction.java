/*
 * Expression function returning the smaller of its two float arguments via Math.min, so a NaN
 * argument yields NaN; accepts exactly two.
 */
package com.obretra.yesstevemodel;

public class MinFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader args) {
        return Math.min(args.getFloat(evaluationContext, 0), args.getFloat(evaluationContext, 1));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2;
    }
}
