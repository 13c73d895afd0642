// Stand-in for Forge's net.minecraftforge.fml.loading.moddiscovery.ModFileInfo (host stub, see README).
package net.minecraftforge.fml.loading.moddiscovery;

/** The mod file of one loaded mod (only its version string is read). */
public class ModFileInfo {
    private final String version;

    public ModFileInfo(String version) {
        this.version = version;
    }

    public String versionString() {
        return version;
    }
}
