/*
 * Exposes three float coordinates as a read-only vector for id-based lookup. get compares the id
 * with the ids interned for "x", "y" and "z" and returns the matching getter's value boxed, or
 * null for any other id. set ignores writes, view returns the object itself, and subclasses supply
 * only the three getters.
 */
package com.obretra.yesstevemodel;

public abstract class FunctionValue implements AnimationController2 {

    private static final int xIndex = NameIdRegistry.intern("x");

    private static final int yIndex = NameIdRegistry.intern("y");

    private static final int zIndex = NameIdRegistry.intern("z");

    @Override
    public Object get(int id) {
        if (id == xIndex) {
            return this.getX();
        }
        if (id == yIndex) {
            return this.getY();
        }
        if (id == zIndex) {
            return this.getZ();
        }
        return null;
    }

    protected abstract float getX();

    protected abstract float getY();

    protected abstract float getZ();

    @Override
    public void set(int id, Object value) {
    }

    @Override
    public String toString() {
        return String.format("vec3{x=%.2f, y=%.2f, z=%.2f}", this.getX(), this.getY(), this.getZ());
    }

    @Override
    public AnimationController2 view() {
        return this;
    }
}
