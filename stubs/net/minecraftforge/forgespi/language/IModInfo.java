package net.minecraftforge.forgespi.language;

public class IModInfo {
    protected IModInfo() {}
    public org.apache.maven.artifact.versioning.ArtifactVersion getVersion() { return null; }
}
