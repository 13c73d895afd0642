/*
 * Empty interface with no members, usable only to tag implementing types.
 */
package com.obretra.yesstevemodel;

public interface ModelMarker {
}
