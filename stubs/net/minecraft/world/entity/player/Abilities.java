package net.minecraft.world.entity.player;

public class Abilities {
    protected Abilities() {}
    public boolean f_35935_;
}
