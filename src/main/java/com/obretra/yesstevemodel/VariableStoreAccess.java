/*
 * Marker interface that adds no members to ByteBackedData.
 */
package com.obretra.yesstevemodel;

public interface VariableStoreAccess extends ByteBackedData {
}
