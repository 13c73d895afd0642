/*
 * Expression function that sums the enchantment levels on the item an entity holds in a given
 * equipment slot.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentLevelFunction extends LivingEntityFilter {
    @Override
    public boolean acceptsArgCount(int argCount) {
        // Needs at least a slot argument and one enchantment id.
        return argCount >= 2;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> evaluationContext, ExpressionFunction.ArgReader argReader) {
        EquipmentSlot slot = BlockStateResolver.resolveSlot(evaluationContext.getEntity(), argReader.getArg(evaluationContext, 0));
        if (slot == null) {
            // A slot that cannot be resolved yields null rather than 0.
            return null;
        }
        ItemStack equippedItem = ChestItemHelper.getEquippedItem(evaluationContext.getEntity().getEntity(), slot);
        // When m_41619_ reports true for the stack, the result is 0 and no ids are read.
        if (equippedItem.m_41619_()) {
            return 0;
        }
        int total = 0;
        // Sum the levels of every enchantment named after the slot argument.
        for (int i = 1; i < argReader.size(); i++) {
            ResourceLocation location = argReader.getLocation(evaluationContext, i);
            // Ids that do not resolve or are not registered add nothing; for example, levels 3 and
            // 1 on two matching enchantments give 4.
            if (location != null) {
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(location);
                if (enchantment != null) {
                    total += equippedItem.getEnchantmentLevel(enchantment);
                }
            }
        }
        return total;
    }
}
