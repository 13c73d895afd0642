// Stand-in for Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener (host stub, see README).
package net.minecraft.server.packs.resources;

/** Something rebuilt on a resource reload (the stand-in runs only ResourceManagerReloadListener). */
public interface PreparableReloadListener {
}
