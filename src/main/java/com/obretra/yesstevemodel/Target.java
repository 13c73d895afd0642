package com.obretra.yesstevemodel;

/**
 * A named value that can be read and assigned, such as a script variable.
 */
public interface Target {
    /**
     * Implementations may answer null for a context they cannot read from; TempVariable does so
     * outside an entity evaluator.
     */
    Object getValue(EvaluationContext<?> context);

    /**
     * A context the target cannot use may make this a no-op, as TempVariable shows.
     */
    void setValue(EvaluationContext<?> context, Object value);
}
