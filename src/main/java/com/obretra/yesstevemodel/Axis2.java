/*
 * Names the three axes X, Y and Z as enum constants.
 */
package com.obretra.yesstevemodel;

public enum Axis2 {
    X,
    Y,
    Z;
}
