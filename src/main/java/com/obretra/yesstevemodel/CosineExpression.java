/*
 * Expression function that takes exactly one argument, divides it by 180, scales it by the Mth
 * constant and returns Mth's function of that.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

public class CosineExpression implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> expressionContext, ExpressionFunction.ArgReader argReader) {
        return Mth.m_14089_((argReader.getFloat(expressionContext, 0) / 180.0f) * Mth.f_82365_);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
