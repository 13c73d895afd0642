// Stand-in for ParCool's com.alrex.parcool.common.capability.Animation (host stub, see README).
package com.alrex.parcool.common.capability;

import com.alrex.parcool.client.animation.Animator;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.player.Player;

/** A player's ParCool animation state: the animator playing now (null: none). Read through the mod's AnimationAccessor. */
public class Animation {
    private static final Map<Player, Animation> BY_PLAYER = new WeakHashMap<>();

    private Animator animator;

    public static Animation get(Player player) {
        return BY_PLAYER.computeIfAbsent(player, p -> new Animation());
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }
}
