package net.minecraft.world.scores;

public class Scoreboard {
    protected Scoreboard() {}
    public net.minecraft.world.scores.Objective m_83416_(int a0) { return null; }
    public net.minecraft.world.scores.Score m_83471_(String a0, net.minecraft.world.scores.Objective a1) { return null; }
}
