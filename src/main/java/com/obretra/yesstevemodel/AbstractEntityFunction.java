package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractEntityFunction extends BaseFunction {

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> ctx, ExpressionFunction.ArgReader args) {
        int id = args.readInt(ctx, 0);
        // An empty ID or a missing config gives null, so subclasses only ever see a present
        // config.
        if (id == NameIdRegistry.EMPTY_ID) {
            return null;
        }
        ModelConfig2 config = ctx.getEntity().getRenderState().getBoneHandle(id);
        if (config == null) {
            return null;
        }
        return computeValue(config);
    }

    protected abstract FunctionValue computeValue(@NotNull ModelConfig2 animationResource);

}
