package com.obretra.yesstevemodel;

/**
 * Values read and written by interned name id.
 */
public interface IndexedValueAccess {
    /**
     * Reads by the interned id of a name, not by the name.
     */
    Object getValue(int id);

    void setValue(int id, Object value);
}
