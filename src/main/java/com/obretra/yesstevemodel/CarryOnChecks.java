/*
 * Classifies what a player carries from its CarryOn data and tells whether an entity is riding on
 * a player who carries a player.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

public class CarryOnChecks {
    enum CarryKind {
        ENTITY,
        BLOCK,
        PLAYER,
        NONE
    }

    /**
     * True only when the entity returned by m_20202_ is a Player whose kind is PLAYER; a null
     * result fails the instanceof check.
     */
    static boolean isCarryingPlayer(LivingEntity livingEntity) {
        return livingEntity.m_20202_() instanceof Player player && getCarryKind(player) == CarryKind.PLAYER;
    }

    /**
     * Checks BLOCK, then ENTITY, then PLAYER, returning the first match, so data reporting both a
     * block and an entity yields BLOCK.
     */
    static CarryKind getCarryKind(Player player) {
        CarryOnData carryData = CarryOnDataManager.getCarryData(player);
        if (carryData.isCarrying(CarryOnData.CarryType.BLOCK)) {
            return CarryKind.BLOCK;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.ENTITY)) {
            return CarryKind.ENTITY;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.PLAYER)) {
            return CarryKind.PLAYER;
        }
        return CarryKind.NONE;
    }
}
