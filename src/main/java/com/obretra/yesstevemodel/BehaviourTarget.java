package com.obretra.yesstevemodel;

import java.util.List;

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

    /**
     * Runs the statements of one script; a script that is not strict gives its last statement's
     * value.
     */
    Object evaluateList(List<Expression> items, boolean strict);
}
