package com.obretra.yesstevemodel;

public interface Condition {
    default float evaluateFloat(AnimatableEntity<?> entity) {
        return ValueConverter.toFloat(evaluateSafely(entity));
    }

    default int evaluateInt(AnimatableEntity<?> entity) {
        return ValueConverter.toInt(evaluateSafely(entity));
    }

    default boolean evaluateBoolean(AnimatableEntity<?> entity) {
        return ValueConverter.toBoolean(evaluateSafely(entity));
    }

    Object evalUnsafe(AnimatableEntity<?> entity);

    /**
     * Any Throwable, Errors included, is logged at debug level and turned into null. The typed
     * getters then convert null.
     */
    default Object evaluateSafely(AnimatableEntity<?> entity) {
        try {
            return this.evalUnsafe(entity);
        } catch (Throwable e) {
            YesSteveModel.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
