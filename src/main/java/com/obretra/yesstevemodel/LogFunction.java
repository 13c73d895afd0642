/*
 * Expression function taking exactly one argument and returning its natural logarithm.
 */
package com.obretra.yesstevemodel;

public class LogFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader argReader) {
        // Math.log yields NaN below zero and negative infinity at zero.
        return Math.log(argReader.getDouble(evaluationContext, 0));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
