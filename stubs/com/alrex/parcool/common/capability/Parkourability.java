// Stand-in for ParCool's com.alrex.parcool.common.capability.Parkourability (host stub, see README).
package com.alrex.parcool.common.capability;

import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.common.action.impl.Dodge;
import com.alrex.parcool.common.action.impl.Flipping;
import com.alrex.parcool.common.action.impl.Roll;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.player.Player;

/** A player's parkour actions, one of each kind. */
public class Parkourability {
    private static final Map<Player, Parkourability> BY_PLAYER = new WeakHashMap<>();

    /**
     * Holds only Dodge, Flipping and Roll, unlike ParCool, whose list holds every parkour action.
     */
    private final List<Action> actions = List.of(new Dodge(), new Flipping(), new Roll());

    public static Parkourability get(Player player) {
        return BY_PLAYER.computeIfAbsent(player, p -> new Parkourability());
    }

    public List<Action> getList() {
        return actions;
    }
}
