// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager (host stub, see README).
package net.minecraft.server.packs.resources;

/** The game's resources: here the classpath's assets/<namespace>/<path>, which the mod only hands on. */
public interface ResourceManager {
    ResourceManager CLASSPATH = new ResourceManager() {
    };
}
