/*
 * Mutable box for one short, updated through its public field.
 */
package com.obretra.yesstevemodel;

class MutableShort {
    public short value;

    public MutableShort(short s) {
        this.value = s;
    }
}
