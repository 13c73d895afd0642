/*
 * Three int mode codes, 0 through 2, shared within the package.
 */
package com.obretra.yesstevemodel;

class ModeConstants {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    public static final int MODE_EXTENDED = 2;
}
