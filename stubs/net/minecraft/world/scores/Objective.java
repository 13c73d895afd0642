package net.minecraft.world.scores;

public class Objective {
    protected Objective() {}
    public net.minecraft.network.chat.Component m_83322_() { return null; }
}
