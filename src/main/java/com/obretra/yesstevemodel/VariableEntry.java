package com.obretra.yesstevemodel;

import java.util.Set;

/**
 * A model variable that the player can set from the extra-animation wheel's side panel, by the
 * name the model's expressions use: a number (a slider from min to max in steps of step, 0 for
 * any value, starting at value), a toggle (1 or 0), or a heading (a label row, no variable).
 */
public class VariableEntry {
    /**
     * Set.of makes this unmodifiable, and its membership test is case-sensitive.
     */
    public static final Set<String> TYPES = Set.of("number", "toggle", "heading");
    private final String name;
    private final String type;
    private final String label;
    private final float value;
    private final float min;
    private final float max;
    private final float step;

    /**
     * Nothing here checks type against TYPES, or that min <= max.
     */
    public VariableEntry(String name, String type, String label, float value, float min, float max, float step) {
        this.name = name;
        this.type = type;
        this.label = label;
        this.value = value;
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getLabel() {
        return this.label;
    }

    public float getValue() {
        return this.value;
    }

    public float getMin() {
        return this.min;
    }

    public float getMax() {
        return this.max;
    }

    public float getStep() {
        return this.step;
    }
}
