// Stand-in for Forge's net.minecraftforge.common.util.MavenVersionStringHelper (host stub, see README).
package net.minecraftforge.common.util;

import org.apache.maven.artifact.versioning.ArtifactVersion;

/** Prints a version as major.minor.incremental[-qualifier]. */
public class MavenVersionStringHelper {
    private MavenVersionStringHelper() {}

    public static String artifactVersionToString(ArtifactVersion v) {
        String s = v.getMajorVersion() + "." + v.getMinorVersion() + "." + v.getIncrementalVersion();
        return v.getQualifier() == null ? s : s + "-" + v.getQualifier();
    }
}
