package com.obretra.yesstevemodel;

/**
 * Expression function returning the remainder of its first argument divided by its second.
 */
public class ModuloFunction implements ExpressionFunction {

    @Override
    public Object evaluate(EvaluationContext<?> expressionContext, ExpressionFunction.ArgReader arg) {
        return arg.readArg(expressionContext, 0) % arg.readArg(expressionContext, 1);
    }

    @Override
    public boolean acceptsArgumentCount(int argCount) {
        return argCount == 2;
    }
}
