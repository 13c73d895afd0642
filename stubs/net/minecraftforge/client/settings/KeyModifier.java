// Stand-in for Forge's net.minecraftforge.client.settings.KeyModifier (host stub, see README).
package net.minecraftforge.client.settings;

/** The modifier key a key mapping needs held. */
public enum KeyModifier {
    /**
     * Bare constants here; Forge's each define matches and isActive.
     */
    CONTROL, SHIFT, ALT, NONE
}
