/*
 * An expression tree node holding one operator and its operand array. Visitors dispatch on it
 * through visit. Equality and hash use the operator and the operands element by element, so two
 * separately parsed trees of the same text compare equal.
 */
package com.obretra.yesstevemodel;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * An operator applied to its operands: one for the unary operators, two for the binary ones, and
 * two or three for the conditional ({@code c ? a} or {@code c ? a : b}).
 */
public final class OperatorExpression implements Expression {
    /**
     * NEGATE and SUBTRACT share "-", so a symbol alone does not tell the operator; the operand
     * count and the enum value do.
     */
    public enum Operator {
        NEGATE("-"), NOT("!"),
        ADD("+"), SUBTRACT("-"), MULTIPLY("*"), DIVIDE("/"),
        LESS("<"), LESS_EQUAL("<="), GREATER(">"), GREATER_EQUAL(">="), EQUAL("=="), NOT_EQUAL("!="),
        AND("&&"), OR("||"), COALESCE("??"), CONDITIONAL("?"), ARROW("->");

        private final String symbol;

        Operator(String symbol) {
            this.symbol = symbol;
        }

        public String getSymbol() {
            return this.symbol;
        }
    }

    private final Operator operator;
    private final Expression[] operands;

    /**
     * The operand count is not checked here; callers supply the counts the class comment lists.
     */
    public OperatorExpression(@NotNull Operator operator, @NotNull Expression... operands) {
        this.operator = operator;
        this.operands = operands;
    }

    @NotNull
    public Operator getOperator() {
        return this.operator;
    }

    /**
     * An index at or past getOperandCount() throws ArrayIndexOutOfBoundsException.
     */
    public Expression getOperand(int index) {
        return this.operands[index];
    }

    /**
     * For CONDITIONAL this tells c ? a (2) from c ? a : b (3).
     */
    public int getOperandCount() {
        return this.operands.length;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Operator(" + this.operator.getSymbol() + ", " + Arrays.toString(this.operands) + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Enum values are compared by identity; the operand arrays are compared element by element
        // with equals.
        return this == o || o instanceof OperatorExpression other && this.operator == other.operator
                && Arrays.equals(this.operands, other.operands);
    }

    @Override
    public int hashCode() {
        // Built from the same parts as equals, so equal nodes hash alike.
        return 31 * this.operator.hashCode() + Arrays.hashCode(this.operands);
    }
}
