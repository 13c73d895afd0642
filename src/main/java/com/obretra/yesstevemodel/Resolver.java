package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Produces a value from an evaluation context.
 */
public interface Resolver {

    /**
     * Resolves a value for the given context.
     *
     * @param context evaluation context
     * @return the value, possibly null
     */
    @Nullable
    Object resolve(@NotNull EvaluationContext<?> context);
}
