package com.obretra.yesstevemodel;

/**
 * An object value of the scripts: members read and written by interned name id, as in
 * {@code v.pos.x}.
 */
public interface AnimationController2 extends IndexedAccessor {
    @Override
    Object get(int id);

    void set(int id, Object value);

    /**
     * The value to keep when the object is stored; a value whose members cannot be written is its
     * own copy.
     */
    default AnimationController2 copy() {
        return this;
    }

    /**
     * The object as seen by a reader.
     */
    default AnimationController2 view() {
        return this;
    }
}
