package com.obretra.yesstevemodel;

public class SqrtFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> expressionContext, ExpressionFunction.ArgReader kind) {
        // A negative argument yields NaN.
        return Math.sqrt(kind.getFloat(expressionContext, 0));
    }

    @Override
    public boolean acceptsArgCount(int n) {
        return n == 1;
    }
}
