// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent (host stub, see README).
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** MOD bus, client: mods add their HUD overlays, drawn after each frame in order (kept in the map the start passes in). */
public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Drawn after every overlay registered so far. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // A repeated id replaces here; Forge throws.
        overlays.put(id, overlay);
    }
}
