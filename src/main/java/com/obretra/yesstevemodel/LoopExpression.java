package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@code loop(count, body)}, or {@code for_each(variable, collection, body)} when a variable is
 * given. As in Molang, a loop runs at most {@link #MAX_ITERATIONS} times.
 */
public final class LoopExpression implements Expression {
    /**
     * This class only holds the limit. Nothing here enforces it.
     */
    public static final int MAX_ITERATIONS = 1024;

    @Nullable
    private final Target variable;
    private final Expression source;
    private final Expression body;

    /**
     * A null variable makes this a counted loop; a non-null one makes it a for_each.
     */
    public LoopExpression(@Nullable Target variable, @NotNull Expression source, @NotNull Expression body) {
        this.variable = variable;
        this.source = source;
        this.body = body;
    }

    /**
     * The for_each variable each element is stored into; null for a counted loop.
     */
    @Nullable
    public Target getVariable() {
        return this.variable;
    }

    /**
     * The count of a counted loop, or the collection of a for_each.
     */
    @NotNull
    public Expression getSource() {
        return this.source;
    }

    @NotNull
    public Expression getBody() {
        return this.body;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // A counted loop prints as Loop(source, body), a for_each as ForEach(variable, source,
        // body).
        return (this.variable == null ? "Loop(" : "ForEach(" + this.variable + ", ") + this.source + ", " + this.body + ")";
    }

    @Override
    public boolean equals(Object o) {
        // variable may be null, hence Objects.equals. source and body are annotated @NotNull and
        // are compared directly.
        return this == o || o instanceof LoopExpression other && Objects.equals(this.variable, other.variable)
                && this.source.equals(other.source) && this.body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.variable, this.source, this.body);
    }
}
