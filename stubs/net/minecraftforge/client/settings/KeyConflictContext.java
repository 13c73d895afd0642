// Stand-in for Forge's net.minecraftforge.client.settings.KeyConflictContext (host stub, see README).
package net.minecraftforge.client.settings;

/** Where a key mapping is active. */
public enum KeyConflictContext {
    /**
     * Bare constants here; Forge's implement IKeyConflictContext with isActive and conflicts.
     */
    UNIVERSAL, GUI, IN_GAME
}
