/*
 * Tests whether the block state resolved from the arguments has a registry name equal to any name
 * given from argument index 3 onward. Returns null when no state or no registry key is found.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockMatcher extends BaseFunction {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader args) {
        BlockState state = BlockStateResolver.resolve(context, args);
        if (state == null) {
            return null;
        }
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (key == null) {
            return null;
        }
        // Names are read from index 3 on, so with five arguments indexes 3 and 4 are compared and
        // the first match returns true.
        for (int i = 3; i < args.size(); i++) {
            if (key.equals(args.getLocation(context, i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount > 3;
    }
}
