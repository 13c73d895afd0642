/*
 * Mutable cursor recording offset, line and column while text is scanned one character at a time
 * through advance. Equality and hashing use only line and column, so two positions at different
 * offsets can be equal. copy and clone both produce an independent position that keeps the offset.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class SourcePosition implements Cloneable {
    private int offset = 0;
    private int line = 0;
    private int column = 0;

    public SourcePosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public SourcePosition() {
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLine() {
        return this.line;
    }

    public int getColumn() {
        return this.column;
    }

    public void advance(int ch) {
        this.offset++;
        if (ch == 10) {
            this.line++;
            this.column = 1;
        } else {
            this.column++;
        }
    }

    @NotNull
    public SourcePosition copy() {
        SourcePosition copy = new SourcePosition(this.line, this.column);
        copy.offset = this.offset;
        return copy;
    }

    @Override
    public String toString() {
        return "line " + this.line + ", column " + this.column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SourcePosition that = (SourcePosition) o;
        return this.line == that.line && this.column == that.column;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.line, this.column);
    }

    /**
     * Delegates to copy instead of Object.clone, so the declared CloneNotSupportedException is
     * never thrown.
     */
    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
