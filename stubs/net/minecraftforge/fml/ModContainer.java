// Stand-in for Forge's net.minecraftforge.fml.ModContainer (host stub, see README).
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import net.minecraftforge.forgespi.language.IModInfo;

/** One loaded mod: its id, version and extensions (the stand-ins of other mods have no instance). */
public class ModContainer {
    private final String modId;
    private final IModInfo info;
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    /**
     * Forge's ModContainer is abstract and is built from an IModInfo; this stub is concrete and
     * makes its own info from just an id and a version string.
     */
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

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T extends Record> Optional<T> getCustomExtension(Class<? extends IExtensionPoint<T>> point) {
        return Optional.ofNullable((Supplier<T>) extensionPoints.get(point)).map(Supplier::get);
    }
}
