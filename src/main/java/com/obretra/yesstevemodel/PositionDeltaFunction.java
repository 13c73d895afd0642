package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

/**
 * {@code query.position_delta(axis)}: how far the entity moved on axis 0 (x), 1 (y) or 2 (z) in
 * the last tick.
 */
public class PositionDeltaFunction extends BaseFunction {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader args) {
        Entity entity = context.getEntity().getEntity();
        // Any axis other than 0, 1 or 2 gives null rather than a number.
        return switch (args.getInt(context, 0)) {
            // This is a whole-tick difference with no partial tick, so it stays the same within
            // one tick.
            case 0 -> entity.m_20185_() - entity.f_19854_;
            case 1 -> entity.m_20186_() - entity.f_19855_;
            case 2 -> entity.m_20189_() - entity.f_19856_;
            default -> null;
        };
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
