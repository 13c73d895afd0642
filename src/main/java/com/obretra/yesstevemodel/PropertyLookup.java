/*
 * Looks up a property by name; NONE answers null for every name.
 */
package com.obretra.yesstevemodel;

public interface PropertyLookup {
    public static final PropertyLookup NONE = key -> null;

    Object getProperty(String name);
}
