/*
 * An expression node holding only a function; the evaluator's visit runs that function with the
 * empty argument list, so a bare name acts as a call with no arguments.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A function named without an argument list; evaluated on its own it is a call with no arguments.
 */
public final class EvaluatorParamsValue implements Expression {
    private final ExpressionFunction function;

    public EvaluatorParamsValue(@NotNull ExpressionFunction function) {
        // A null function fails here, at construction, so equals, hashCode and toString can use it
        // without checks.
        this.function = Objects.requireNonNull(function, "function");
    }

    @NotNull
    public ExpressionFunction getFunction() {
        return this.function;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Function(" + this.function + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Two nodes are equal exactly when their functions are equal, matching hashCode.
        return this == o || o instanceof EvaluatorParamsValue other && this.function.equals(other.function);
    }

    @Override
    public int hashCode() {
        return this.function.hashCode();
    }
}
