/*
 * Immutable float literal node of the Expression tree. visit hands itself to the visitor's
 * matching overload, and equality and hashing are both based on the stored float, with ZERO and
 * ONE kept as shared instances.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FloatValue implements Expression {
    public static final FloatValue ZERO = new FloatValue(0.0f);
    public static final FloatValue ONE = new FloatValue(1.0f);
    private final float value;

    public FloatValue(float floatVal) {
        this.value = floatVal;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FloatValue floatVal = (FloatValue) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        return Float.compare(floatVal.value, this.value) == 0;
    }

    @Override
    public int hashCode() {
        // Hashing the boxed Float keeps hashCode consistent with this compare-based equals.
        return Objects.hash(Float.valueOf(this.value));
    }
}
