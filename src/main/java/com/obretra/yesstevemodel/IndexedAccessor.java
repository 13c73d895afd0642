/*
 * Read access to values by integer position, each value returned as a plain Object.
 */
package com.obretra.yesstevemodel;

public interface IndexedAccessor {

   Object get(int index);
}
