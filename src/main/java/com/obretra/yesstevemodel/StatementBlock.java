/*
 * A braced block as a parse-tree node: it holds only its statements, and whatever runs it gets the
 * block through visit. Equality and hashing follow the statement list.
 */
package com.obretra.yesstevemodel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A {@code { ... }} scope: its statements run in order until one breaks, continues or returns.
 */
public final class StatementBlock implements Expression {
    private final List<Expression> statements;

    /**
     * The caller's list is kept as passed, not copied.
     */
    public StatementBlock(@NotNull List<Expression> statements) {
        this.statements = statements;
    }

    @NotNull
    public List<Expression> getStatements() {
        return this.statements;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Block" + this.statements;
    }

    @Override
    public boolean equals(Object o) {
        // Blocks with equal statements in the same order are equal, whichever instances they are.
        return this == o || o instanceof StatementBlock other && this.statements.equals(other.statements);
    }

    @Override
    public int hashCode() {
        return this.statements.hashCode();
    }
}
