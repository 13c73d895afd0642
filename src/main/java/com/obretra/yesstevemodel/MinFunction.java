package com.obretra.yesstevemodel;

public class MinFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader evaluatorParams) {
        // Returns the smaller of exactly two arguments.
        return Math.min(evaluatorParams.readArg(evaluationContext, 0), evaluatorParams.readArg(evaluationContext, 1));
    }

    @Override
    public boolean isValidArgCount(int i) {
        return i == 2;
    }
}
