/*
 * Resolves an expression by taking its entity as a RenderContext and passing it to compute only if
 * matches accepts it. Any other entity, or a rejected context, resolves to 0.
 */
package com.obretra.yesstevemodel;

public abstract class FilteredEventHandler<TEntity> implements Resolver {

    protected boolean matches(RenderContext<?> renderCtx) {
        return true;
    }

    @Override
    public final Object resolve(EvaluationContext<?> expressionContext) {
        Object value = expressionContext.getEntity();
        if (value instanceof RenderContext && matches((RenderContext<?>) value)) {
            // The cast is unchecked, so matches is the only type guard, and the default accepts
            // every context.
            return compute((RenderContext<TEntity>) value);
        }
        return 0;
    }

    public abstract Object compute(RenderContext<TEntity> renderContext);
}
