/*
 * Expression function that resolves a block state from the arguments through BlockStateResolver
 * and checks it against each block tag id from index 3 on.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class RelativeBlockHasAllTagsFunction extends BaseFunction {

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context,
                              ExpressionFunction.ArgReader args) {
        BlockState state = BlockStateResolver.resolve(context, args);
        if (state == null) {
            return null;
        }
        // Gives null when no state resolves or an id is unreadable, false at the first tag the
        // state lacks, and true only when all match.
        for (int i = 3; i < args.size(); i++) {
            ResourceLocation location = args.getLocation(context, i);
            if (location == null) {
                return null;
            }
            if (!state.m_204336_(ForgeRegistries.BLOCKS.tags().createTagKey(location))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // At least four arguments, so one tag id always follows indices 0 to 2.
        return count >= 4;
    }
}
