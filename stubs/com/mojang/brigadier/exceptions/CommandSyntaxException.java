// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException (host stub, see README).
package com.mojang.brigadier.exceptions;

/** A parse or execution error, with the command line and the cursor it points at (-1: none). */
public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        // Stack traces are never recorded here; Brigadier records them unless they are turned off.
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message alone, without position. */
    public String getRawMessage() { return rawMessage; }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? rawMessage : rawMessage + " at position " + cursor + ": " + context;
    }

    /** Up to ten characters before the cursor, then "<--[HERE]"; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int at = Math.min(cursor, input.length());
        StringBuilder out = new StringBuilder();
        if (at > CONTEXT_AMOUNT) out.append("...");
        out.append(input, Math.max(0, at - CONTEXT_AMOUNT), at);
        return out.append("<--[HERE]").toString();
    }

    public String getInput() { return input; }
    public int getCursor() { return cursor; }
}
