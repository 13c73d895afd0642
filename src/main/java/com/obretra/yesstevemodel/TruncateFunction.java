/*
 * Script function that truncates its single numeric argument toward zero.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

public class TruncateFunction implements ExpressionFunction {

    @Override
    public Object evaluate(EvaluationContext<?> evaluationContext, ArgReader args) {
        double value = args.getDouble(evaluationContext, 0);
        // Negative values take the ceiling and others the floor, so -2.7 gives -2 and 2.7 gives 2.
        return value < 0 ? Mth.m_14165_(value) : Mth.m_14107_(value);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
