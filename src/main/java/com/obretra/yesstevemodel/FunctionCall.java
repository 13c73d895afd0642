/*
 * Immutable expression node pairing a function with its argument reader. Visitors dispatch on it,
 * and equality and hashing cover both parts, so calls built from equal parts can share hash-based
 * collections.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FunctionCall implements Expression {
    /**
     * A single empty reader instance shared by every call built with the one-argument constructor.
     */
    public static final ExpressionFunction.ArgReader EMPTY_ARGUMENTS = new ExpressionFunction.ArgReader(ObjectLists.emptyList());
    private final ExpressionFunction function;
    private final ExpressionFunction.ArgReader arguments;

    public FunctionCall(@NotNull ExpressionFunction function) {
        this(function, EMPTY_ARGUMENTS);
    }

    public FunctionCall(@NotNull ExpressionFunction function, @NotNull ExpressionFunction.ArgReader arguments) {
        // Null arguments fail here with the field name as message, so later getters, equals and
        // hashCode can dereference both fields without checks.
        this.function = Objects.requireNonNull(function, "function");
        this.arguments = Objects.requireNonNull(arguments, "arguments");
    }

    @NotNull
    public ExpressionFunction getFunction() {
        return this.function;
    }

    @NotNull
    public ExpressionFunction.ArgReader getArguments() {
        return this.arguments;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        // Double dispatch: passing this selects the visitor overload for FunctionCall.
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Call(" + function + ", " + arguments + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            FunctionCall call = (FunctionCall) o;
            if (!this.function.equals(call.function)) {
                return false;
            } else {
                return this.arguments.equals(call.arguments);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = this.function.hashCode();
        // Combines with the usual 31 multiplier; for a function hash of 2 and an arguments hash of
        // 5 the result is 67.
        return (31 * hashCode) + this.arguments.hashCode();
    }
}
