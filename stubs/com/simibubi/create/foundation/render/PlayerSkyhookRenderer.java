// Stand-in for Create's com.simibubi.create.foundation.render.PlayerSkyhookRenderer (host stub, see README).
package com.simibubi.create.foundation.render;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Keeps the players hanging from a chain conveyor (read through the mod's accessor mixin). */
public class PlayerSkyhookRenderer {
    private static final Set<UUID> hangingPlayers = new HashSet<>();

    private PlayerSkyhookRenderer() {}

    /** The server's list of the players hanging now. */
    public static void updatePlayerList(Collection<UUID> uuids) {
        hangingPlayers.clear();
        hangingPlayers.addAll(uuids);
    }
}
