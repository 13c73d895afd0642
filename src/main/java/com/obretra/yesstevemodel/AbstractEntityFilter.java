package com.obretra.yesstevemodel;

/**
 * Base of the functions that read the render context of one kind of subject: a call against any
 * other subject gives null, which reads as 0.
 *
 * @param <T> the subject type the function reads
 */
public abstract class AbstractEntityFilter<T> implements ExpressionFunction {
    /**
     * Subclasses narrow the subject here; the default accepts every render context.
     */
    protected boolean matches(RenderContext<?> context) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object evaluate(EvaluationContext<?> context, ArgReader args) {
        // The unchecked cast below relies on matches having checked the subject's type first.
        if (context.getEntity() instanceof RenderContext<?> target && matches(target)) {
            return compute((EvaluationContext<RenderContext<T>>) context, args);
        }
        return null;
    }

    protected abstract Object compute(EvaluationContext<RenderContext<T>> context, ArgReader args);
}
