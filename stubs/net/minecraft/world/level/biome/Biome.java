// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (host stub, see README).
package net.minecraft.world.level.biome;

/** A biome; the stand-in world has one, whose tags are set on its holder (Level.m_204166_). */
public class Biome {
}
