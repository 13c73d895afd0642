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
        int id = args.getNameId(ctx, 0);
        // An empty ID or a missing bone gives null, so subclasses only ever see a present
        // bone.
        if (id == NameIdRegistry.EMPTY_ID) {
            return null;
        }
        ModelConfig2 bone = ctx.getEntity().getRenderState().getBoneHandle(id);
        if (bone == null) {
            return null;
        }
        return computeValue(bone);
    }

    protected abstract FunctionValue computeValue(@NotNull ModelConfig2 bone);

}
