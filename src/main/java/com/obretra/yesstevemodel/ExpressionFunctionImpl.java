/*
 * One-argument expression function that returns the smoothstep curve 3t² − 2t³; for example, t =
 * 0.5 gives 0.75 − 0.25 = 0.5. Any other argument count is rejected.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

public class ExpressionFunctionImpl implements ExpressionFunction {
    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ExpressionFunction.ArgReader args) {
        double t = args.getFloat(evaluationContext, 0);
        return (3.0d * Math.pow(t, 2.0d)) - (2.0d * Math.pow(t, 3.0d));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
