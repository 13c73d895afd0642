// Stand-in for Forge's net.minecraftforge.fml.ModList (host stub, see README).
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The loaded mods: the mod found by the loader plus the other mods' stand-ins the start was told
 * to load (--mods a,b / "loadmod a" before boot).
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public synchronized void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    public synchronized void clear() {
        mods.clear();
    }

    public synchronized boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public synchronized Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public synchronized int size() {
        return mods.size();
    }
}
