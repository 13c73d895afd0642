package com.obretra.yesstevemodel;

/**
 * Something whose cached entries can be dropped, to be built again on demand.
 */
public interface Resettable {
    void clear();
}
