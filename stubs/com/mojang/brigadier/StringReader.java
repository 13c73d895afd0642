// Stand-in for Brigadier's com.mojang.brigadier.StringReader (host stub, see README).
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A cursor over a command line, with the token readers the argument types use. */
public class StringReader {
    /**
     * Brigadier's StringReader also reads numbers and booleans; this stub has only the string
     * readers.
     */
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public String getRemaining() { return string.substring(cursor); }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) skip();
        return string.substring(start, cursor);
    }

    /** A string in double or single quotes, with backslash escapes for the quote and backslash. */
    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead()) return "";
        char quote = peek();
        if (quote != '"' && quote != '\'') throw error("Expected quote to start a string");
        skip();
        StringBuilder out = new StringBuilder();
        while (canRead()) {
            char c = read();
            if (c == '\\') {
                if (!canRead()) break;
                char next = read();
                if (next != quote && next != '\\') {
                    cursor--;
                    throw error("Invalid escape sequence '" + next + "' in quoted string");
                }
                out.append(next);
            } else if (c == quote) {
                return out.toString();
            } else {
                out.append(c);
            }
        }
        throw error("Unclosed quoted string");
    }

    /** A quoted string if it starts with a quote, else an unquoted word. */
    public String readString() throws CommandSyntaxException {
        if (canRead() && (peek() == '"' || peek() == '\'')) return readQuotedString();
        return readUnquotedString();
    }

    /** An error pointing at the current cursor. */
    public CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message, string, cursor);
    }
}
