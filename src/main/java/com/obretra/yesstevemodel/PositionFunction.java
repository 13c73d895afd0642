/*
 * Reads the axis argument and linearly interpolates between the entity's previous-tick and current
 * coordinate. The partial tick comes from the dispatcher.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * {@code query.position(axis)}: the entity's position on axis 0 (x), 1 (y) or 2 (z), between the
 * last two ticks as rendered.
 */
public class PositionFunction extends BaseFunction {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader args) {
        Entity entity = context.getEntity().getEntity();
        float partialTick = context.getEntity().getDispatcher().getFramePartialTick();
        return switch (args.getInt(context, 0)) {
            // For example, with a previous x of 10, a current x of 11 and a partial tick of 0.25,
            // the result is 10.25.
            case 0 -> Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
            case 1 -> Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
            case 2 -> Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
            // Any axis other than 0, 1 or 2 yields null.
            default -> null;
        };
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
