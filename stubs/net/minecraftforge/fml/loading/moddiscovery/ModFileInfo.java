package net.minecraftforge.fml.loading.moddiscovery;

public class ModFileInfo {
    protected ModFileInfo() {}
    public String versionString() { return null; }
}
