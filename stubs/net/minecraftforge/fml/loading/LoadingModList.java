// Stand-in for Forge's net.minecraftforge.fml.loading.LoadingModList (host stub, see README).
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

/** The early view of the mod list: the same mods as ModList, by file. */
public class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();

    private LoadingModList() {}

    public static LoadingModList get() {
        return INSTANCE;
    }

    /** The mod's file, or null when that mod is not loaded. */
    public ModFileInfo getModFileById(String modId) {
        // A fresh version-only object, not Forge's stored one.
        return ModList.get().getModContainerById(modId)
                .map(c -> new ModFileInfo(((ModContainer) c).getModInfo().getVersion().toString()))
                .orElse(null);
    }
}
