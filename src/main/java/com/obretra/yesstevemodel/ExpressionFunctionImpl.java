package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

public class ExpressionFunctionImpl implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ExpressionFunction.ArgReader kind) {
        double clamped = Mth.m_14167_(kind.getArgValue(evaluationContext, 0));
        return Mth.m_14107_((3.0d * Math.pow(clamped, 2.0d)) - (2.0d * Math.pow(clamped, 3.0d)));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
