// Stand-in for Minecraft's net.minecraft.core.registries.Registries (host stub, see README).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/** Registry keys of the data-driven registries. */
public class Registries {
    public static final ResourceKey<Registry<Biome>> f_256952_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome")); // BIOME
}
