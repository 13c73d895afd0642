/*
 * Optional integration with the ParCool mod, switched on by a flag that init sets from the loading
 * mod list. Until init runs the flag is false, so every method acts as if the mod were absent.
 * When the mod is present, it adds a player animation track, forwards parkour queries to
 * ParCoolPlayerHelper and registers ParCoolStateSync. When it is absent, the queries return false
 * or null and a fallback condition is registered.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.LoadingModList;

import org.jetbrains.annotations.Nullable;

public class ParCoolCompat {
   private static final String MOD_ID = "parcool";
   private static boolean parcoolLoaded = false;

   public static void init() {
      parcoolLoaded = LoadingModList.get().getModFileById(MOD_ID) != null;
   }

   public static boolean getParcoolLoaded() {
      return parcoolLoaded;
   }

   public static void registerActions(PlayerAnimator animator) {
      if (parcoolLoaded) {
         animator.addTrack(new AnimationTrack(animator, "player.parcool", 0.1F, new ParCoolDefaultParam()));
      }
   }

   public static boolean isParkouring(Player player) {
      if (getParcoolLoaded()) {
         return ParCoolPlayerHelper.isParkouring(player);
      }
      return false;
   }

   @Nullable
   public static String getParkourState(Player player) {
      if (getParcoolLoaded()) {
         return ParCoolPlayerHelper.getState(player);
      }
      return null;
   }

   public static void registerState(ConditionRegistry registry) {
      if (parcoolLoaded) {
         ParCoolStateSync.register(registry);
      } else {
         addFallbackState(registry);
      }
   }

   private static void addFallbackState(ConditionRegistry registry) {
      // Registers the parcool_state name either way; without the mod it always evaluates to an
      // empty string.
      registry.register("parcool_state", ctx -> "");
   }

}
