// Stand-in for Brigadier's com.mojang.brigadier.arguments.StringArgumentType (host stub, see README).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** word (one unquoted token), string (a word or a quoted string) or greedyString (the rest of the line). */
public class StringArgumentType implements ArgumentType<String> {
    private enum Kind { WORD, STRING, GREEDY }

    private final Kind kind;

    private StringArgumentType(Kind kind) {
        this.kind = kind;
    }

    public static StringArgumentType word() { return new StringArgumentType(Kind.WORD); }
    public static StringArgumentType string() { return new StringArgumentType(Kind.STRING); }
    public static StringArgumentType greedyString() { return new StringArgumentType(Kind.GREEDY); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (kind) {
            case GREEDY: {
                String rest = reader.getRemaining();
                reader.setCursor(reader.getString().length());
                return rest;
            }
            case WORD: return reader.readUnquotedString();
            default: return reader.readString();
        }
    }

    @Override
    public String toString() {
        // Names the kind, as in string(greedy); Brigadier's own toString gives string() for every
        // kind.
        return "string(" + kind.name().toLowerCase() + ")";
    }
}
