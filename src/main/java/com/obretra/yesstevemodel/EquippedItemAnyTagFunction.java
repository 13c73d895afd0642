/*
 * Expression function that returns whether the entity's item in a given equipment slot matches any
 * of the item tags named by the remaining arguments. It returns null when the slot cannot be
 * resolved.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EquippedItemAnyTagFunction extends LivingEntityFilter {
    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> context, ExpressionFunction.ArgReader args) {
        EquipmentSlot slot = BlockStateResolver.resolveSlot(context.getEntity(), args.getArg(context, 0));
        if (slot == null) {
            return null;
        }
        LivingEntity entity = context.getEntity().getEntity();
        ItemStack equippedItem = ChestItemHelper.getEquippedItem(entity, slot);
        if (equippedItem.m_41619_()) {
            return false;
        }
        // Tags are tested in argument order and the first match returns true. A null location
        // before any match makes the result null, while one after a match is never read.
        for (int i = 1; i < args.size(); i++) {
            ResourceLocation argLocation = args.getLocation(context, i);
            if (argLocation == null) {
                return null;
            }
            if (equippedItem.m_204117_(ForgeRegistries.ITEMS.tags().createTagKey(argLocation))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount >= 2;
    }
}
