package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One token of a script: its kind, the text of a name, number or string, and where it starts.
 */
public final class Token {
    private final TokenKind kind;
    /**
     * Null for keywords, symbols and end of input, whose kind already says everything.
     */
    @Nullable
    private final String value;
    private final SourcePosition position;

    public Token(@NotNull TokenKind kind, @Nullable String value, @NotNull SourcePosition position) {
        this.kind = kind;
        this.value = value;
        this.position = position;
    }

    @NotNull
    public TokenKind getKind() {
        return this.kind;
    }

    @Nullable
    public String getValue() {
        return this.value;
    }

    @NotNull
    public SourcePosition getPosition() {
        return this.position;
    }

    @Override
    public String toString() {
        // Gives "FLOAT(1.5)" for a number, and just "PLUS" for a symbol.
        return this.value != null ? this.kind + "(" + this.value + ")" : this.kind.toString();
    }
}
