/*
 * Reports whether the player's m_20148_ value is among the hanging players held by the skyhook
 * renderer accessor.
 */
package com.obretra.yesstevemodel;

import com.obretra.yesstevemodel.mixin.client.create.PlayerSkyhookRendererAccessor;

import net.minecraft.world.entity.player.Player;

public class SkyhookPlayers {
    static boolean isSkyhookRendering(Player player) {
        return PlayerSkyhookRendererAccessor.getHangingPlayers().contains(player.m_20148_());
    }
}
