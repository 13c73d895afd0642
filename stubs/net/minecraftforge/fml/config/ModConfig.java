// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig (host stub, see README).
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.loading.FMLPaths;

/** One registered config: its spec and its plain file in <gameDir>/config/. */
public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase();
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final ModContainer container;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
        spec.setConfig(this);
    }

    public Type getType() {
        return type;
    }

    public String getModId() {
        return container == null ? "minecraft" : container.getModId();
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Every type resolves under <gameDir>/config here, whereas Forge reads SERVER configs from the
     * world's serverconfig folder.
     */
    public Path getFullPath() {
        return FMLPaths.CONFIGDIR.get().resolve(fileName);
    }

    /** Reads the file if it exists (lines "path = value", # comments), then writes it back complete. */
    public void load() {
        Path file = getFullPath();
        if (Files.exists(file)) {
            Map<String, String> entries = new HashMap<>();
            try {
                // Only flat key = value lines are read here; Forge parses the file as TOML, tables
                // and quoted strings included.
                for (String line : Files.readAllLines(file)) {
                    int eq = line.indexOf('=');
                    if (!line.isBlank() && !line.startsWith("#") && eq > 0) {
                        entries.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            spec.read(entries);
        }
        save();
    }

    public void save() {
        Path file = getFullPath();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, spec.write());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
