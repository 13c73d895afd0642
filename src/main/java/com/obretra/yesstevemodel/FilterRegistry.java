package com.obretra.yesstevemodel;

/**
 * A value computed from a context, such as a query property read from an entity's render context.
 *
 * @param <R> result type
 * @param <C> context type
 */
@FunctionalInterface
public interface FilterRegistry<R, C> {
    /**
     * Evaluated anew against the given context on every call.
     */
    R eval(C context);
}
