package net.minecraft.world.phys;

public class HitResult {
    protected HitResult() {}
}
