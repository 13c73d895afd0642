/*
 * Expression function that sums a number of random rolls, each falling between two bounds.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.RandomSource;

public class DiceRollValue extends AbstractEntityFilter<Object> {

    @Override
    public boolean acceptsArgCount(int argCount) {
        // Takes exactly three arguments: the roll count and the two bounds.
        return argCount == 3;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> ctx,
                             ExpressionFunction.ArgReader args) {
        // The roll count is rounded from a float, and a count of zero or less gives a sum of 0.
        int diceCount = Math.round(args.getFloat(ctx, 0));
        int start = args.getInt(ctx, 1);
        int end = args.getInt(ctx, 2);

        int range;
        // Swaps the bounds when they are given in reverse: for (2, 6, 1), range becomes 5 and
        // start becomes 1, so each of the two rolls adds 1 + m_188503_(6).
        if (start > end) {
            range = start - end;
            start = end;
        } else {
            range = end - start;
        }

        int sum = 0;
        RandomSource rng = ctx.getEntity().getRandom();
        while (diceCount-- > 0) {
            sum += start + rng.m_188503_(range + 1);
        }
        return sum;
    }
}
