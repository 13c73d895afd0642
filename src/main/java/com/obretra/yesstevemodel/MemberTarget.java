/*
 * Reads and writes either a named member or a list element, chosen by whether index is null. Both
 * paths evaluate the object expression on every access. A value of the wrong type, or an index out
 * of range, makes a read return null and a write do nothing.
 */
package com.obretra.yesstevemodel;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * A member of an object value ({@code v.pos.x}, read by interned name id) or an element of a list
 * ({@code args[0]}); both can be read and assigned.
 */
public final class MemberTarget implements Target {
    private final Expression object;
    private final int member;
    @Nullable
    private final Expression index;

    public MemberTarget(Expression object, int member, @Nullable Expression index) {
        this.object = object;
        this.member = member;
        this.index = index;
    }

    @Override
    public Object getValue(EvaluationContext<?> context) {
        Object value = context.eval(this.object);
        if (this.index == null) {
            // Named members resolve only on AnimationController2 values, through their view; any
            // other value reads as null.
            return value instanceof AnimationController2 controller ? controller.view().get(this.member) : null;
        }
        int i = ValueConverter.toInt(context.eval(this.index));
        // Bounds are checked before get, so on a 3-element list args[-1] or args[3] reads null
        // instead of throwing.
        return value instanceof List<?> list && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(EvaluationContext<?> context, Object value) {
        Object object = context.eval(this.object);
        if (this.index == null) {
            if (object instanceof AnimationController2 controller) {
                // Writes go to the controller itself, while reads go through view().
                controller.set(this.member, value);
            }
            return;
        }
        // The index is evaluated after the object, so the object expression's side effects come
        // first.
        int i = ValueConverter.toInt(context.eval(this.index));
        if (object instanceof List<?> list && i >= 0 && i < list.size()) {
            ((List<Object>) list).set(i, value);
        }
    }

    @Override
    public String toString() {
        // The member id is printed as its registered name.
        return this.object + (this.index == null ? "." + NameIdRegistry.getName(this.member) : "[" + this.index + "]");
    }

    @Override
    public boolean equals(Object o) {
        // Equality covers the member id, the object and the index; hashCode uses the same three.
        return this == o || o instanceof MemberTarget other && this.member == other.member
                && this.object.equals(other.object) && Objects.equals(this.index, other.index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.object, this.member, this.index);
    }
}
