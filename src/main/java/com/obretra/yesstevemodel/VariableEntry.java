package com.obretra.yesstevemodel;

/**
 * A model variable that the player can set from the extra-animation wheel's side panel, by the
 * name the model's expressions use.
 */
public class VariableEntry {
    private final String name;

    public VariableEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
