package com.obretra.yesstevemodel;

/**
 * One-argument expression function that returns the square root of its argument read as a float;
 * negative input gives NaN.
 */
public class SqrtFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> expressionContext, ExpressionFunction.ArgReader args) {
        return Math.sqrt(args.getFloat(expressionContext, 0));
    }

    @Override
    public boolean acceptsArgCount(int n) {
        return n == 1;
    }
}
