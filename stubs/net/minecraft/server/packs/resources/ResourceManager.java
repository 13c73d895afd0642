// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager (host stub, see README).
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** The game's resources: here the classpath's assets/<namespace>/<path>. */
public interface ResourceManager {
    ResourceManager CLASSPATH = location -> {
        URL url = ResourceManager.class.getClassLoader()
                .getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource());
    };

    /** getResource */
    Optional<Resource> m_213713_(ResourceLocation location);
}
