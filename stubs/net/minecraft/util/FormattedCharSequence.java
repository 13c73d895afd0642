// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (host stub, see README).
package net.minecraft.util;

/** A line of display text. The stand-in keeps only the plain text (no styles, no bidi reordering). */
public interface FormattedCharSequence {
    String text(); // The plain text of this sequence (stand-in accessor).
    static FormattedCharSequence of(String text) { return () -> text; } // A sequence over plain text.
}
