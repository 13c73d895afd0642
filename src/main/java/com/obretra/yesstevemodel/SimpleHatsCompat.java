/*
 * Optional integration with the Simple Hats mod: init records whether the mod is loaded, and
 * getHatStack returns null when it is not or delegates to SimpleHatsItemLookup when it is.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class SimpleHatsCompat {

   private static final String MOD_ID = "simplehats";

   private static boolean loaded = false;

   public static void init() {
      loaded = ModList.get().isLoaded(MOD_ID);
   }

   @Nullable
   public static ItemStack getHatStack(LivingEntity livingEntity) {
      // Also returns null before init has run, because loaded starts out false.
      if (!loaded) {
         return null;
      }
      return SimpleHatsItemLookup.getHatStack(livingEntity);
   }
}
