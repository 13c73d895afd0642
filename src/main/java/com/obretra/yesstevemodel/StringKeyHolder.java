/*
 * Abstract holder of four strings set once in the constructor, each read through its own getter.
 * The fields are final, so the values cannot be reassigned after construction. Subclasses decide
 * what the four values mean, and the constructor stores any of them, null included, exactly as
 * given.
 */
package com.obretra.yesstevemodel;

public abstract class StringKeyHolder {
    private final String primary;
    private final String secondary;
    private final String tertiary;
    private final String quaternary;

    public StringKeyHolder(String primary, String secondary, String tertiary, String quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public String getTertiary() {
        return this.tertiary;
    }

    public String getQuaternary() {
        return this.quaternary;
    }
}
