package com.obretra.yesstevemodel;

public class MinFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader evaluatorParams) {
        // Returns the smaller of exactly two arguments.
        return Math.min(evaluatorParams.getFloat(evaluationContext, 0), evaluatorParams.getFloat(evaluationContext, 1));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2;
    }
}
