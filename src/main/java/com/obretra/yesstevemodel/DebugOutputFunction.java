package com.obretra.yesstevemodel;

import net.minecraft.network.chat.Component;

public class DebugOutputFunction extends AbstractEntityFilter<Object> {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Object>> context, ExpressionFunction.ArgReader args) {
        // When the render is not busy, the arguments are never evaluated.
        if (!context.getEntity().isBusy()) {
            return null;
        }
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < args.size(); i++) {
            Object o = args.getArg(context, i);
            // Arguments are joined with no separator.
            output.append(o == null ? "null" : o);
        }
        // The output is plain text, not a format: a '%' in it is shown as it is.
        context.getEntity().sendMessage(Component.m_237113_(output.toString()));
        return null;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // At least one argument is required.
        return argCount > 0;
    }
}
