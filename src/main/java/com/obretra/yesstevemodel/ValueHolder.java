package com.obretra.yesstevemodel;

/**
 * The values of one entity that scripts read by interned name id.
 */
public interface ValueHolder extends IndexedAccessor {
}
