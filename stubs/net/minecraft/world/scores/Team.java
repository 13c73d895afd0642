package net.minecraft.world.scores;

public class Team {
    protected Team() {}
    public boolean m_6259_() { return false; }
    public net.minecraft.world.scores.Team.Visibility m_7470_() { return null; }
    public boolean m_83536_(net.minecraft.world.scores.Team a0) { return false; }
    public enum Visibility {
        ;
    }
}
