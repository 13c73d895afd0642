package com.obretra.yesstevemodel;

public class SqrtFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> expressionContext, ExpressionFunction.ArgReader kind) {
        // A negative argument yields NaN.
        return Math.sqrt(kind.readNumber(expressionContext, 0));
    }

    @Override
    public boolean acceptsArgIndex(int n) {
        return n == 1;
    }
}
