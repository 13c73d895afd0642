package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

/**
 * Where the compatibility modules meet the model: fills the extra query table with the other mods'
 * queries, reports the other mods' states the animations read, and sends the local player's
 * variables at once when another mod's action changed them.
 */
public final class EntityModelSync {
    private EntityModelSync() {
    }

    /** Registers carryon_*, parcool_state, has_sophisticated_backpack and slashblade_animation. */
    public static void register(ConditionRegistry registry) {
        // CarryOn and SlashBlade queries are registered only when those mods are loaded; the
        // ParCool and backpack ones are always registered.
        if (ModList.get().isLoaded("carryon")) {
            CarryOnCompat.registerPredicates(registry);
        }
        ParCoolCompat.registerState(registry);
        SophisticatedBackpackHelper.registerCondition(registry);
        if (ModList.get().isLoaded("slashblade")) {
            AnimationRegistrar.registerAnimations(registry);
        }
    }

    /** A maid of Touhou Little Maid fishing with the rod in its hand. */
    public static boolean isMaidFishing(LivingEntity entity) {
        // The loaded check comes first, so TouhouMaidHandler is called only when the mod is
        // present.
        return EntityModelHelper.isTouhouMaidLoaded() && TouhouMaidHandler.isFishing(entity);
    }

    /** The vehicle is a Touhou Little Maid broom. */
    public static boolean isMaidBroom(Entity vehicle) {
        // A null vehicle (not riding) is false without touching the handler.
        return vehicle != null && EntityModelHelper.isTouhouMaidLoaded() && TouhouMaidHandler.isBroom(vehicle);
    }

    /** The vehicle is a Touhou Little Maid seat. */
    public static boolean isMaidSeat(Entity vehicle) {
        return vehicle != null && EntityModelHelper.isTouhouMaidLoaded() && TouhouMaidHandler.isSeat(vehicle);
    }

    /** The local player's variables go to the server now rather than on the next tick. */
    public static void syncModel(LivingEntity entity) {
        // Only the client's own player sends; for every other entity this does nothing.
        if (entity.m_9236_().m_5776_() && entity == Minecraft.m_91087_().f_91074_) {
            entity.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(PlayerAnimationStore::sendCurvesToServer);
        }
    }
}
