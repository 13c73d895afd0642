// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManagerReloadListener (host stub, see README).
package net.minecraft.server.packs.resources;

/** A reload listener that simply runs with the new resources. */
@FunctionalInterface
public interface ResourceManagerReloadListener extends PreparableReloadListener {
    /** onResourceManagerReload */
    void m_6213_(ResourceManager resourceManager);
}
