// Stand-in for ParCool's com.alrex.parcool.common.capability.Parkourability (host stub, see README).
package com.alrex.parcool.common.capability;

import com.alrex.parcool.common.action.Action;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.player.Player;

/** A player's parkour actions. */
public class Parkourability {
    private static final Map<Player, Parkourability> BY_PLAYER = new WeakHashMap<>();

    private final List<Action> actions = new ArrayList<>();

    public static Parkourability get(Player player) {
        return BY_PLAYER.computeIfAbsent(player, p -> new Parkourability());
    }

    public List<Action> getList() {
        return actions;
    }
}
