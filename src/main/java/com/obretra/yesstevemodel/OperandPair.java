/*
 * Immutable expression node pairing two sub-expressions, which visitors read through its getters.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

public class OperandPair implements Expression {
    private final Expression left;
    private final Expression right;

    public OperandPair(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> identifierVisitor) {
        // Hands the node itself to the visitor; descending into left and right is up to the
        // visitor.
        return identifierVisitor.visit(this);
    }

    public Expression getLeft() {
        return this.left;
    }

    public Expression getRight() {
        return this.right;
    }
}
