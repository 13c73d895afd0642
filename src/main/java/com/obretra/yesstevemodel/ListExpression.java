/*
 * Holds one script's statement list and its strict flag, and evaluates by passing both to the
 * target's evaluateList; getExpressions returns the stored list itself.
 */
package com.obretra.yesstevemodel;

import java.util.List;

public class ListExpression implements Condition {
    private final List<Expression> items;
    private final boolean strict;

    public ListExpression(List<Expression> items, boolean strict) {
        this.items = items;
        this.strict = strict;
    }

    public List<Expression> getExpressions() {
        return this.items;
    }

    @Override
    public Object evalUnsafe(BehaviourTarget<?> context) {
        return context.evaluateList(items, strict);
    }
}
