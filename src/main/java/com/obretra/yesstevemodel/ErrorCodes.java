/*
 * Holds integer status codes: SUCCESS is zero and each ERROR_CODE_n constant holds the negative of
 * n, so ERROR_CODE_203 is -203 and no error code can equal SUCCESS.
 */
package com.obretra.yesstevemodel;

class ErrorCodes {

    static int SUCCESS = 0;

    static int ERROR_CODE_101 = -101;

    static int ERROR_CODE_102 = -102;

    static int ERROR_CODE_103 = -103;

    static int ERROR_CODE_104 = -104;

    static int ERROR_CODE_105 = -105;

    static int ERROR_CODE_106 = -106;

    static int ERROR_CODE_107 = -107;

    static int ERROR_CODE_108 = -108;

    static int ERROR_CODE_109 = -109;

    static int ERROR_CODE_110 = -110;

    static int ERROR_CODE_111 = -111;

    static int ERROR_CODE_200 = -200;

    static int ERROR_CODE_201 = -201;

    static int ERROR_CODE_202 = -202;

    static int ERROR_CODE_203 = -203;
}
