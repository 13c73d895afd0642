/*
 * Expression function returning a value between its first two float arguments, drawn from the
 * entity's random source.
 */
package com.obretra.yesstevemodel;

public class LerpFunction extends AbstractEntityFilter<Object> {
    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2 || argCount == 3;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> evaluationContext, ExpressionFunction.ArgReader argReader) {
        float low;
        float first = argReader.getFloat(evaluationContext, 0);
        float second = argReader.getFloat(evaluationContext, 1);
        // order the bounds, then reuse "second" as the span between them
        if (first > second) {
            low = second;
            second = first - second;
        } else {
            low = first;
            second -= first;
        }
        return low + (evaluationContext.getEntity().getRandom().m_188501_() * second);
    }
}
