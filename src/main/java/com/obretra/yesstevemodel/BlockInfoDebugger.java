/*
 * Script function that takes three arguments, resolves a block state and sends the entity chat
 * lines for the block's display text, its registry name and each of its tags. It does nothing
 * unless the entity reports isBusy. It returns null in every case, so its only effect is these
 * messages.
 */
package com.obretra.yesstevemodel;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockInfoDebugger extends BaseFunction {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> evaluationContext, ExpressionFunction.ArgReader args) {
        if (!evaluationContext.getEntity().isBusy()) {
            return null;
        }

        BlockState blockState = BlockStateResolver.resolve(evaluationContext, args);
        if (blockState == null) {
            return null;
        }

        // A block missing from the Forge block registry produces no output at all, not even the
        // display line.
        ResourceLocation registryName = ForgeRegistries.BLOCKS.getKey(blockState.m_60734_());
        if (registryName == null) {
            return null;
        }

        // 打印方块信息
        evaluationContext.getEntity().sendMessage(Component.m_237113_("Display ")
                .m_7220_(ComponentUtils.m_258024_(blockState.m_60734_().m_49954_().m_130668_(99))));
        evaluationContext.getEntity().sendMessage(Component.m_237113_("Name ")
                .m_7220_(ComponentUtils.m_258024_(registryName.toString())));

        // 打印标签
        blockState.m_204343_().forEach(tag -> evaluationContext.getEntity().sendMessage(Component.m_237113_("Tag ")
                .m_7220_(ComponentUtils.m_258024_(tag.f_203868_().toString()))));
        return null;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Exactly three arguments, which are passed on to BlockStateResolver.resolve.
        return count == 3;
    }
}
