package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

public class StoredValueFunction extends BaseFunction {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> ctx, ExpressionFunction.ArgReader args) {
        int id = args.readInt(ctx, 0);
        if (id == NameIdRegistry.EMPTY_ID) {
            return 0;
        }
        float a = args.getFloat(ctx, 1);
        float b = 1.0f;
        // The second value is optional and defaults to 1 when only two arguments are given.
        if (args.size() >= 3) {
            b = args.getFloat(ctx, 2);
        }
        VariableScope variables = ctx.getEntity().getRenderState().getPoseState();
        AlphaColorable variable = variables.get(id);
        // The first call creates the stored value and returns a, while later calls overwrite it
        // and return what the stored value reports as alpha.
        if (variable == null) {
            variables.put(id, new StoredValue(a, b));
            return a;
        } else {
            variable.setRgba(a, b, 0.0f, 0.0f);
            return variable.getAlpha();
        }
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount >= 2;
    }

}
