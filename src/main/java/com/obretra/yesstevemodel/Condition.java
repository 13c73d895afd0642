/*
 * Evaluates an expression against a BehaviourTarget, with typed accessors that route through
 * evaluateSafely and convert its result with ValueConverter.
 */
package com.obretra.yesstevemodel;

public interface Condition {
    default float evaluateFloat(BehaviourTarget<?> entity) {
        return ValueConverter.toFloat(evaluateSafely(entity));
    }

    default int evaluateInt(BehaviourTarget<?> entity) {
        return ValueConverter.toInt(evaluateSafely(entity));
    }

    default boolean evaluateBoolean(BehaviourTarget<?> entity) {
        return ValueConverter.toBoolean(evaluateSafely(entity));
    }

    Object evalUnsafe(BehaviourTarget<?> entity);

    default Object evaluateSafely(BehaviourTarget<?> entity) {
        try {
            return this.evalUnsafe(entity);
        } catch (Throwable e) {
            YesSteveModel.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
