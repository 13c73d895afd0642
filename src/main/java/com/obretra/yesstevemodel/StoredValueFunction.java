package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

public class StoredValueFunction extends BaseFunction {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> ctx, ExpressionFunction.ArgReader args) {
        int id = args.getNameId(ctx, 0);
        if (id == NameIdRegistry.EMPTY_ID) {
            return 0;
        }
        float target = args.getFloat(ctx, 1);
        float duration = 1.0f;
        // The duration is optional and defaults to 1 when only two arguments are given.
        if (args.size() >= 3) {
            duration = args.getFloat(ctx, 2);
        }
        VariableScope variables = ctx.getEntity().getRenderState().getPoseState();
        AlphaColorable variable = variables.get(id);
        // The first call creates the stored value and returns the target, while later calls
        // overwrite it and return what the stored value reports as alpha.
        if (variable == null) {
            variables.put(id, new StoredValue(target, duration));
            return target;
        } else {
            variable.setRgba(target, duration, 0.0f, 0.0f);
            return variable.getAlpha();
        }
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount >= 2;
    }

}
