// Stand-in for Forge's net.minecraftforge.forgespi.language.IModInfo (host stub, see README).
package net.minecraftforge.forgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

/** What mods.toml says about one mod. */
public interface IModInfo {
    String getModId();

    ArtifactVersion getVersion();
}
