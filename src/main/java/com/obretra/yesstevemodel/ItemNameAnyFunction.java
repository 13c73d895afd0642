package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * {@code query.is_item_name_any(slot, index, names...)}: whether the item in the slot is any of the
 * named items. The index is Bedrock's slot index; an equipment slot holds one item, so it is not
 * read.
 */
public class ItemNameAnyFunction extends LivingEntityFilter {
    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> context, ExpressionFunction.ArgReader args) {
        EquipmentSlot slot = BlockStateResolver.resolveSlot(context.getEntity(), args.getArg(context, 0));
        if (slot == null) {
            // An unknown slot gives null, unlike an empty slot, which gives false.
            return null;
        }
        ItemStack stack = ChestItemHelper.getEquippedItem(context.getEntity().getEntity(), slot);
        if (stack.m_41619_()) {
            return false;
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Names start at argument 2, after slot and index; e.g. (mainhand, 0, a, b) checks a and
        // b.
        for (int i = 2; i < args.size(); i++) {
            if (key != null && key.equals(args.getLocation(context, i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Slot, index and at least one name.
        return count >= 3;
    }
}
