// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths (host stub, see README).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The game directory and its config folder; set by the start from --gameDir. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Path.of("run");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }

    public Path get() {
        return relative.isEmpty() ? gameDir : gameDir.resolve(relative);
    }
}
