/*
 * An expression function that reads three float arguments and returns VectorMath.create's vector
 * from them; acceptsArgCount admits exactly three arguments.
 */
package com.obretra.yesstevemodel;

/**
 * 向量计算器
 * 由三个参数构造向量。
 */
public class VectorEvaluator implements ExpressionFunction {

    @Override
    public Object evaluate(EvaluationContext<?> ctx, ExpressionFunction.ArgReader args) {
        float x = args.getFloat(ctx, 0);
        float y = args.getFloat(ctx, 1);
        float z = args.getFloat(ctx, 2);
        return VectorMath.create(x, y, z);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 3;
    }
}
