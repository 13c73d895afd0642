package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

/**
 * Expression tree node holding two operand nodes; it dispatches to the visitor's pair overload, so
 * visitors decide how both sides combine.
 */
public class OperandPair implements Visitor {
    private final Visitor left;
    private final Visitor right;

    public OperandPair(Visitor left, Visitor right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> identifierVisitor) {
        return identifierVisitor.visit(this);
    }

    public Visitor getLeft() {
        return this.left;
    }

    public Visitor getRight() {
        return this.right;
    }
}
