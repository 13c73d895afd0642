/*
 * Expression function taking count, min and max that adds count random draws, each min plus a
 * random factor times the range; a count of zero or less yields 0.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.RandomSource;

public class RandomSumArgument extends AbstractEntityFilter<Object> {

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 3;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> context,
                              ExpressionFunction.ArgReader args) {
        int count = args.getInt(context, 0);
        float min = args.getFloat(context, 1);
        float max = args.getFloat(context, 2);
        float range;
        if (min > max) {
            // Bounds are swapped when reversed: min 3, max 1 becomes min 1 with range 2.
            float tmp = min;
            min = max;
            range = tmp - max;
        } else {
            range = max - min;
        }

        float sum = 0.0F;
        RandomSource random = context.getEntity().getRandom();
        while (count-- > 0) {
            sum += min + random.m_188501_() * range;
        }
        return sum;
    }
}
