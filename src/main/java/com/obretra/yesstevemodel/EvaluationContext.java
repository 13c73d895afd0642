package com.obretra.yesstevemodel;

/**
 * What an expression is evaluated against: the subject it reads (in practice the
 * {@link RenderContext} of the entity being animated) and the evaluator that runs nodes.
 *
 * @param <T> type of the subject
 */
public interface EvaluationContext<T> {
    /**
     * The subject scripts read; for the evaluator, the object it was built with.
     */
    T getEntity();

    /**
     * Evaluates one node in this context; function arguments are evaluated through it.
     */
    Object eval(Expression expression);
}
