/*
 * Checks whether the item in one equipment slot of the rendered living entity carries every item
 * tag named by the later arguments. Argument 0 picks the slot. The result is null when the slot or
 * a tag location can't be resolved, false as soon as a check fails, and true otherwise.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EquippedItemAllTagsFunction extends LivingEntityFilter {

    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> context, ExpressionFunction.ArgReader reader) {
        EquipmentSlot equipmentSlot = BlockStateResolver.resolveSlot(context.getEntity(), reader.getString(context, 0));
        if (equipmentSlot == null) {
            return null;
        }

        ItemStack equippedItem = ChestItemHelper.getEquippedItem(context.getEntity().getEntity(), equipmentSlot);
        if (equippedItem.m_41619_()) {
            return false;
        }

        // Index 0 holds the slot, so tag arguments start at 1.
        for (int i = 1; i < reader.size(); i++) {
            ResourceLocation location = reader.getLocation(context, i);
            if (location == null) {
                return null;
            }

            if (!equippedItem.m_204117_(ForgeRegistries.ITEMS.tags().createTagKey(location))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Needs the slot plus at least one tag.
        return count >= 2;
    }
}
