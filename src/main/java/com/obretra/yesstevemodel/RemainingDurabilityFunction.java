package com.obretra.yesstevemodel;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * {@code query.remaining_durability(slot)}: the uses left on the item in the slot, 0 for an item
 * that takes no damage; null for an unknown slot.
 */
public class RemainingDurabilityFunction extends LivingEntityFilter {
    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> context, ExpressionFunction.ArgReader args) {
        EquipmentSlot slot = BlockStateResolver.resolveSlot(context.getEntity(), args.getArg(context, 0));
        if (slot == null) {
            // A slot that does not resolve gives null, not 0.
            return null;
        }
        ItemStack stack = ChestItemHelper.getEquippedItem(context.getEntity().getEntity(), slot);
        // Example: m_41776_ of 250 and m_41773_ of 40 give 210. An item without durability gives
        // 0, not its maximum.
        return stack.m_41763_() ? stack.m_41776_() - stack.m_41773_() : 0;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
