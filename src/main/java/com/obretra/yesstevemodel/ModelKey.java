/*
 * Identifier expression that pairs a non-null string with an int from NameIdRegistry.intern,
 * computed once when the key is built, plus an optional, mutable ResourceLocation. Visitors handle
 * it through visit.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModelKey implements Expression {
    private final String value;
    private final int hash;
    /**
     * Not set by the constructor and left out of equals and hashCode, so it is null until
     * setLocation is called.
     */
    private ResourceLocation location;

    public ModelKey(@NotNull String value) {
        this.value = Objects.requireNonNull(value, "value");
        // The interned int is what equals compares between two keys.
        this.hash = NameIdRegistry.intern(value);
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    public int getHash() {
        return this.hash;
    }

    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Nullable
    public ResourceLocation getLocation() {
        return this.location;
    }

    public void setLocation(@Nullable ResourceLocation location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // A String argument is compared by its text, so key.equals("a") can be true even though
        // "a".equals(key) is false.
        if (o instanceof String) {
            String str = (String) o;
            return this.value.equals(str);
        } else if (o instanceof ModelKey) {
            ModelKey other = (ModelKey) o;
            // Two keys are compared by their interned ints, not by their text.
            return this.hash == other.hash;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Derived from the string, not from the interned hash.
        return this.value.hashCode();
    }
}
