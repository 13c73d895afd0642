/*
 * Expression function passing its three arguments, each read as a float, to Mth.m_14036_ and
 * returning that result; accepts exactly three arguments.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

public class ClampFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader args) {
        return Mth.m_14036_(args.getFloat(evaluationContext, 0), args.getFloat(evaluationContext, 1), args.getFloat(evaluationContext, 2));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 3;
    }
}
