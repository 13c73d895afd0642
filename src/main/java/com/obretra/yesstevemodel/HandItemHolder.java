/*
 * Entity state that holds one item stack for each hand in addition to what EntityStateBase holds.
 * Both slots start as the same ItemStack constant, and clearItems sets them back to it before the
 * base class clears its own state.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HandItemHolder<T extends LivingEntity> extends EntityStateBase<T> {

   private ItemStack mainHandItem = ItemStack.f_41583_;

   private ItemStack offHandItem = ItemStack.f_41583_;

   public HandItemHolder(T entity) {
      super(entity);
   }

   @Override
   public void clearItems() {
      this.mainHandItem = ItemStack.f_41583_;
      this.offHandItem = ItemStack.f_41583_;
      super.clearItems();
   }

   /**
    * Any hand other than MAIN_HAND gets the off-hand slot.
    */
   public ItemStack getItem(InteractionHand hand) {
      if (hand == InteractionHand.MAIN_HAND) {
         return this.mainHandItem;
      } else {
         return this.offHandItem;
      }
   }

   /**
    * Stores the given reference directly, and the same routing applies, so a non-main hand writes
    * the off-hand slot.
    */
   public void setItem(ItemStack stack, InteractionHand hand) {
      if (hand == InteractionHand.MAIN_HAND) {
         this.mainHandItem = stack;
      } else {
         this.offHandItem = stack;
      }
   }
}
