// Stand-in for Minecraft's net.minecraft.world.scores.Objective (host stub, see README).
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class Objective {
    private final String name;
    private final Component displayName;

    /**
     * This stub ignores the scoreboard argument, while Minecraft keeps it.
     */
    public Objective(Scoreboard scoreboard, String name, Component displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public Component m_83322_() { return displayName; } // getDisplayName
}
