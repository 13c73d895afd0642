// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (host stub, see README).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks {
    public static final Block f_50016_ = Registry.m_122961_(BuiltInRegistries.f_256975_, "air", new Block()); // AIR

    private Blocks() { }
}
