package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BehaviourTarget<TEntity> extends EvaluationContext<TEntity> {
    @NotNull
    static <TEntity> BehaviourTarget<TEntity> wrap(@Nullable TEntity entity) {
        return new EntityExpressionImpl<>(entity);
    }

    /**
     * Returns a raw-typed target wrapping PropertyLookup.NONE rather than a null entity.
     */
    @NotNull
    static BehaviourTarget empty() {
        return wrap(PropertyLookup.NONE);
    }
}
