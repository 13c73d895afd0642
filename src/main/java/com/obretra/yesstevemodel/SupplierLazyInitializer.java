/*
 * Adapts a Supplier to the commons-lang3 LazyInitializer, so get() calls the supplier once and
 * then returns the cached result.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import org.apache.commons.lang3.concurrent.LazyInitializer;

public class SupplierLazyInitializer<T> extends LazyInitializer<T> {

    private final Supplier<T> supplier;

    public SupplierLazyInitializer(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    protected T initialize() {
        return this.supplier.get();
    }

}
