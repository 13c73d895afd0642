// Stand-in for Minecraft's net.minecraft.world.scores.Team (host stub, see README).
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String m_5758_(); // getName
    public abstract boolean m_6259_(); // canSeeFriendlyInvisibles
    public abstract Visibility m_7470_(); // getNameTagVisibility
    public boolean m_83536_(Team other) { return other != null && this == other; } // isAlliedTo: same team

    public enum Visibility {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }
}
