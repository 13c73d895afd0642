// Stand-in for Forge's net.minecraftforge.registries.tags.ITagManager (host stub, see README).
package net.minecraftforge.registries.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** The tags of one registry. */
public interface ITagManager<V> {
    TagKey<V> createTagKey(ResourceLocation location);
}
