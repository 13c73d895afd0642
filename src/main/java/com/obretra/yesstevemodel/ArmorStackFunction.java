/*
 * Expression function for a rendered living entity. Its single argument is resolved to an
 * equipment slot, and it returns m_41776_ of the item stack equipped in that slot.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class ArmorStackFunction extends LivingEntityFilter {
    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> context, ExpressionFunction.ArgReader args) {
        EquipmentSlot slot = BlockStateResolver.resolveSlot(context.getEntity(), args.getArg(context, 0));
        LivingEntity entity = context.getEntity().getEntity();
        return ChestItemHelper.getEquippedItem(entity, slot).m_41776_();
    }

    @Override
    public boolean acceptsArgCount(int n) {
        return n == 1;
    }
}
