package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

public class ClampFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader evaluatorParams) {
        // Returns the first argument limited to the range set by the second and third arguments.
        return Mth.m_14036_(evaluatorParams.readArg(evaluationContext, 0), evaluatorParams.readArg(evaluationContext, 1), evaluatorParams.readArg(evaluationContext, 2));
    }

    @Override
    public boolean isValidArgCount(int i) {
        // Accepts exactly three arguments: the value, the lower bound and the upper bound.
        return i == 3;
    }
}
