package net.minecraftforge.common.util;

public class MavenVersionStringHelper {
    protected MavenVersionStringHelper() {}
    public static String artifactVersionToString(org.apache.maven.artifact.versioning.ArtifactVersion a0) { return null; }
}
