/*
 * Integer status codes: zero is success, and each failure kind is a distinct negative value.
 */
package com.obretra.yesstevemodel;

public class ResultCodes {
    public static int RESULT_OK = 0;
    public static int RESULT_FAIL = -1;
    public static int RESULT_TIMEOUT = -2;
    public static int RESULT_CANCELLED = -3;
    public static int RESULT_DENIED = -4;
    public static int RESULT_INVALID = -5;
    public static int RESULT_BUSY = -6;
    public static int RESULT_OFFLINE = -7;
}
