// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext (host stub, see README).
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.common.ForgeConfigSpec;

/** The mod being loaded; loads the configs the mod registers and keeps its extensions on its container. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        return active == null ? "minecraft" : active.getModId();
    }

    public void setActiveContainer(ModContainer container) {
        active = container;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, getActiveNamespace() + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        // Loads the file at once, SERVER configs included; Forge only adds the config to the mod
        // container and loads it later.
        new ModConfig(type, spec, active, fileName).load();
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        active.registerExtensionPoint(point, extension);
    }

    public void reset() {
        active = null;
    }
}
