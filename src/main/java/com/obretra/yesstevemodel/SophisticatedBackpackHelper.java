/*
 * Switches behaviour on whether the sophisticatedbackpacks mod is present. init stores that flag
 * and, when set, adds a HasBackpackCondition layer to the client model cache. registerCondition
 * installs the real predicate or a constant-false one. The static flag is false until
 * checkBackpackModLoaded or init runs, so earlier registerCondition calls take the fallback.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.LoadingModList;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

import org.jetbrains.annotations.Nullable;

// 工具类：检查和注册 Sophisticated Backpacks 背包模组支持
public class SophisticatedBackpackHelper {
    private static final String MOD_ID = "sophisticatedbackpacks";
    private static boolean backpackModLoaded;

    public static void checkBackpackModLoaded() {
        backpackModLoaded = LoadingModList.get().getModFileById(MOD_ID) != null;
    }

    public static void init() {
        backpackModLoaded = LoadingModList.get().getModFileById(MOD_ID) != null;
        if (isBackpackModLoaded()) {
            ClientEventHandler.getModelCache().addLayer(new HasBackpackCondition());
        }
    }

    public static boolean isBackpackModLoaded() {
        return backpackModLoaded;
    }

    public static void registerCondition(ConditionRegistry registry) {
        if (isBackpackModLoaded()) {
            BackpackCompat.registerBackpackPredicate(registry);
        } else {
            registerFallbackCondition(registry);
        }
    }

    // 注册回退条件（模组不可用时使用）
    private static void registerFallbackCondition(ConditionRegistry registry) {
        // The name is registered in both branches; here every context yields false.
        registry.register("has_sophisticated_backpack", ctx -> false);
    }

    @Nullable
    public static ItemStack getBackpackStack(LivingEntity entity) {
        // This path is gated by ModLoadState, not backpackModLoaded, and only a non-null result is
        // returned early; null falls through.
        if (ModLoadState.isLoaded()) {
            ItemStack result = BackpackLookup.getBackpack(entity);
            if (result != null) {
                return result;
            }
        }

        // Non-players get null, as do players with no rendered backpack or an empty stack
        // (m_41619_ true).
        if (entity instanceof Player player) {
            return PlayerInventoryProvider.get()
                    .getBackpackFromRendered(player)
                    .map(handler -> {
                        ItemStack backpack = handler.getBackpack();
                        return !backpack.m_41619_() ? backpack : null;
                    })
                    .orElse(null);
        }

        return null;
    }
}
