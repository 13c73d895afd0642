/*
 * Exposes a name through name(), which carries the NameAccessor annotation.
 */
package com.obretra.yesstevemodel;

public interface NamedOption {
    @NameAccessor
    String name();
}
