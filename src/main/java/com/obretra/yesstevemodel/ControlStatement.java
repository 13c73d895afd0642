/*
 * A script node holding a kind code (RETURN, BREAK or CONTINUE) and, for a return, an optional
 * value; visit passes it to the visitor's ControlStatement overload.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@code return [value]}, {@code break} or {@code continue}: ends the script, the loop, or the
 * loop's current pass.
 */
public final class ControlStatement implements Expression {
    public static final int RETURN = 1;
    public static final int BREAK = 2;
    public static final int CONTINUE = 3;
    /**
     * Shared instances for the two kinds that carry no value; equals compares kind and value, so
     * fresh instances still match them.
     */
    public static final ControlStatement BREAK_STATEMENT = new ControlStatement(BREAK, null);
    public static final ControlStatement CONTINUE_STATEMENT = new ControlStatement(CONTINUE, null);

    private final int kind;
    @Nullable
    private final Expression value;

    public ControlStatement(int kind, @Nullable Expression value) {
        this.kind = kind;
        this.value = value;
    }

    public int getKind() {
        return this.kind;
    }

    /**
     * The returned expression; null for break, continue and a bare return.
     */
    @Nullable
    public Expression getValue() {
        return this.value;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Any kind other than RETURN or BREAK prints as Continue, so an unknown kind such as 0
        // gives Continue.
        return (this.kind == RETURN ? "Return(" + this.value + ")" : this.kind == BREAK ? "Break" : "Continue");
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ControlStatement other && this.kind == other.kind
                && Objects.equals(this.value, other.value);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a bare return hashes to 31 * 1 + 0 = 31, since
        // Objects.hashCode(null) is 0.
        return 31 * this.kind + Objects.hashCode(this.value);
    }
}
