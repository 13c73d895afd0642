package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.jetbrains.annotations.Nullable;

/**
 * SlashBlade gate. SlashBlade's classes are reached only when SlashBlade is loaded.
 */
public final class ItemTypeCheck {
    private static final String SLASHBLADE_ID = "slashblade";
    /** From this version on, SlashBlade's blade state is read through ISlashBladeState alone. */
    private static final String MODERN_VERSION = "1.0.0";

    private ItemTypeCheck() {
    }

    public static boolean isSlashBlade(ItemStack stack) {
        // The loaded check comes first, so SlashBladeText, and SlashBlade's classes with it, are
        // not reached without the mod.
        return ModList.get().isLoaded(SLASHBLADE_ID) && SlashBladeText.isSlashBlade(stack);
    }

    public static boolean useModernFormat() {
        ModFileInfo file = LoadingModList.get().getModFileById(SLASHBLADE_ID);
        // Without SlashBlade this is false; otherwise Maven version order applies, e.g. 1.0.0 and
        // 1.2.3 are modern and 0.9.5 is not.
        return file != null && new DefaultArtifactVersion(file.versionString()).compareTo(new DefaultArtifactVersion(MODERN_VERSION)) >= 0;
    }

    /** A blade is drawn by SpecialItemRenderer instead of the held-item renderer. */
    public static boolean isSpecial(ItemStack stack) {
        return isSlashBlade(stack);
    }

    /**
     * With a blade in the main hand the interaction clip is SlashBlade's own version of it when the
     * model has one; null leaves the choice to the next check.
     */
    @Nullable
    public static BehaviourResult check(Player player, AnimationParams<PlayerAnimator> params, String name, LoopMode loopMode) {
        // Only the main-hand item is checked.
        if (!isSlashBlade(player.m_21205_())) {
            return null;
        }
        return SlashBladeText.applyBladeAction(params, name, loopMode);
    }
}
