/*
 * Adapts a non-null Target into an Expression whose string form, equality and hash all come from
 * the Target, and whose visit calls the visitor's TargetWrapper overload.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetWrapper implements Expression {
    private final Target target;

    public TargetWrapper(Target target) {
        // Rejecting null here keeps toString, equals and hashCode from throwing later.
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            TargetWrapper that = (TargetWrapper) o;
            return target.equals(that.target);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
