/*
 * Three possible outcomes, continue, stop or pause, as one enum value.
 */
package com.obretra.yesstevemodel;

public enum BehaviourResult {
    CONTINUE,
    STOP,
    PAUSE
}
