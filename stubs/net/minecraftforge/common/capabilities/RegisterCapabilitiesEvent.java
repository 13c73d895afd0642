// Stand-in for Forge's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent (host stub, see README).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** MOD bus: the mod names the types it uses as capabilities. */
public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
        // Only interns the name; unlike Forge, nothing marks it registered.
        CapabilityManager.get(type.getName().replace('.', '/'));
    }
}
