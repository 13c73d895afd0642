/*
 * Owns one PropertyStore for its whole life, passes variable registration on to it and hands out
 * that same instance.
 */
package com.obretra.yesstevemodel;

public class StoreHolder {
    private final PropertyStore store;

    public StoreHolder() {
        this.store = new PropertyStore();
    }

    public void register(String variableName) {
        this.store.register(variableName);
    }

    public PropertyStore getStore() {
        return this.store;
    }
}
