/*
 * Expression node that holds a lowercased name and any value. It also acts as the factory that
 * picks a typed node for a value.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Fallback node for values none of the typed wrappers in of() accept.
 */
public final class ResourceIdentifier implements Expression {

    private final String name;

    private final Object value;

    private ResourceIdentifier(@NotNull String name, Object value) {
        Objects.requireNonNull(name, "name");
        // The name is lowercased here, so "Foo" and "foo" build equal identifiers.
        this.name = name.toLowerCase();
        this.value = value;
    }

    public static Expression of(String name, Object value) {
        // Numbers, strings, functions, targets and resolvers are checked in that order, and each
        // gets a typed node that drops the name. Only other values, including null, keep the name.
        // For example, of("x", 3) yields FloatValue(3.0f).
        return value instanceof Number ? new FloatValue(((Number) value).floatValue()) : value instanceof String ? new ModelKey((String) value) : value instanceof ExpressionFunction ? new EvaluatorParamsValue((ExpressionFunction) value) : value instanceof Target ? new TargetWrapper((Target) value) : value instanceof Resolver ? new TargetHolder((Resolver) value) : new ResourceIdentifier(name, value);
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> identifierVisitor) {
        return identifierVisitor.visit(this);
    }

    public String toString() {
        return "Identifier(" + this.name + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only the name is compared, so identifiers with the same name but different values are
        // equal. hashCode follows the same rule.
        return this.name.equals(((ResourceIdentifier) obj).name);
    }

    public int hashCode() {
        return this.name.hashCode();
    }
}
