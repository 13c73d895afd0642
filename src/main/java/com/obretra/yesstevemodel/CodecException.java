/*
 * Checked exception whose message is the given text, a colon, and ErrorMessages' description of a
 * numeric code. The code is 1 when only a message is given, and 0 with an empty message for the
 * no-argument form.
 */
package com.obretra.yesstevemodel;

public class CodecException extends Exception {
    private String fullMessage;
    private int code;

    public CodecException() {
        this("", 0);
    }

    public CodecException(String message) {
        this(message, 1);
    }

    public CodecException(String message, int code) {
        this.fullMessage = message + ": " + ErrorMessages.describe(code);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return this.fullMessage;
    }
}
