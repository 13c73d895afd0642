/*
 * Evaluates to whether the block state that BlockStateResolver finds from the call's arguments
 * carries any of the block tags named in the remaining arguments. It gives null when the state or
 * a tag id can't be read.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTagCondition extends BaseFunction {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> evaluationContext, ExpressionFunction.ArgReader args) {
        BlockState blockState = BlockStateResolver.resolve(evaluationContext, args);
        if (blockState == null) {
            return null;
        }
        // Tag ids start at argument 3, which is why acceptsArgCount needs at least four. With five
        // arguments, indices 3 and 4 are tested, and the first match returns true before any later
        // id is read.
        for (int i = 3; i < args.size(); i++) {
            ResourceLocation locationId = args.getLocation(evaluationContext, i);
            if (locationId == null) {
                return null;
            }
            if (blockState.m_204336_(ForgeRegistries.BLOCKS.tags().createTagKey(locationId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount >= 4;
    }
}
