// Stand-in for Forge's net.minecraftforge.fml.ModContainer (host stub, see README).
package net.minecraftforge.fml;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import net.minecraftforge.forgespi.language.IModInfo;

/** One loaded mod: its id and version (the stand-ins of other mods have no instance). */
public class ModContainer {
    private final String modId;
    private final IModInfo info;

    public ModContainer(String modId, String version) {
        this.modId = modId;
        ArtifactVersion v = new DefaultArtifactVersion(version);
        this.info = new IModInfo() {
            public String getModId() {
                return modId;
            }

            public ArtifactVersion getVersion() {
                return v;
            }
        };
    }

    public String getModId() {
        return modId;
    }

    public IModInfo getModInfo() {
        return info;
    }
}
