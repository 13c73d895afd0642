package com.obretra.yesstevemodel;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Argument helpers shared by the query functions: a block relative to the entity, an equipment
 * slot by name, and the time of day.
 */
public final class BlockStateResolver {
    private BlockStateResolver() {
    }

    /**
     * The block at the offset given by arguments 0 to 2 (floored) from the entity's block
     * position; null without a level.
     */
    @Nullable
    public static BlockState resolve(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader args) {
        Entity entity = context.getEntity().getEntity();
        Level level = entity.m_9236_();
        // With no level there is no block to read, so the result is null.
        if (level == null) {
            return null;
        }
        BlockPos base = entity.m_20183_();
        // Offsets are floored, not truncated: an offset of -0.5 gives -1, the block below or
        // behind, where a cast would give 0.
        BlockPos pos = new BlockPos(base.m_123341_() + Mth.m_14107_(args.getDouble(context, 0)),
                base.m_123342_() + Mth.m_14107_(args.getDouble(context, 1)),
                base.m_123343_() + Mth.m_14107_(args.getDouble(context, 2)));
        return level.m_8055_(pos);
    }

    /**
     * A slot by name: {@code 'mainhand'}, {@code 'offhand'}, {@code 'head'}, {@code 'chest'},
     * {@code 'legs'}, {@code 'feet'}; a Bedrock-style prefix such as {@code 'slot.armor.'} is
     * ignored. Null for anything else.
     */
    @Nullable
    public static EquipmentSlot resolveSlot(RenderContext<?> context, Object value) {
        String name = ValueConverter.toStr(value);
        if (name == null) {
            return null;
        }
        // Keeps only the text after the last dot, so "slot.armor.head" becomes "head". A name
        // without a dot is kept whole, since -1 + 1 is 0.
        name = name.substring(name.lastIndexOf('.') + 1);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Case is ignored, so "MainHand" matches too.
            if (slot.m_20751_().equalsIgnoreCase(name)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * The fraction of the day as in Bedrock: 0 at midnight, 0.25 at sunrise, 0.5 at noon.
     */
    public static double getTimeOfDay(long dayTime) {
        // Shifts by 6000 ticks so tick 0 maps to 0.25, tick 6000 to 0.5 and tick 18000 to 0.
        // floorMod keeps negative times in range: -7000 gives 23000, about 0.958.
        return Math.floorMod(dayTime + 6000L, 24000L) / 24000.0d;
    }
}
