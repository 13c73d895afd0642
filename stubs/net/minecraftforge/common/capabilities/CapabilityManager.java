// Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityManager (host stub, see README).
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

/** Interns one Capability per type name; RegisterCapabilitiesEvent marks them registered. */
public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    private CapabilityManager() {}

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return get(type.getType());
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> Capability<T> get(String internalName) {
        return (Capability<T>) CAPS.computeIfAbsent(internalName.intern(), Capability::new);
    }
}
