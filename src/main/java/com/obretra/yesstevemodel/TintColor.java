/*
 * An RGBA tint; WHITE sets each channel to 255, and the get methods return the same values as the
 * record's own accessors.
 */
package com.obretra.yesstevemodel;

/**
 * Colour a model is drawn with, 0-255 per channel.
 */
public record TintColor(int red, int green, int blue, int alpha) {
    public static final TintColor WHITE = new TintColor(255, 255, 255, 255);

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }
}
