// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestion (host stub, see README).
package com.mojang.brigadier.suggestion;

/** One completion: the text that replaces the current word. */
public class Suggestion {
    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    public String getText() { return text; }

    @Override
    public String toString() { return text; }
}
