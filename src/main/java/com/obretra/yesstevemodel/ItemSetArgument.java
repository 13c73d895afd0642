/*
 * Expression function that reads a name and then item ids, gathers the registered items into a set
 * and hands entity, name and set to ModLoadState.lookup; an empty name gives null.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

public class ItemSetArgument extends LivingEntityFilter {

    @Override
    protected Object compute(EvaluationContext<RenderContext<LivingEntity>> context,
                              ExpressionFunction.ArgReader args) {
        String name = args.getString(context, 0);
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        // The set from ItemTagCache is reused across calls, so it is cleared first or items from
        // an earlier call would stay in it.
        ReferenceOpenHashSet<Item> set = ItemTagCache.itemSetCache.get();
        set.clear();
        for (int i = 1; i < args.size(); i++) {
            ResourceLocation location = args.getLocation(context, i);
            // An unreadable id aborts with null, while a readable id with no registered item is
            // only skipped.
            if (location == null) {
                return null;
            }
            Item item = ForgeRegistries.ITEMS.getValue(location);
            if (item != null) {
                set.add(item);
            }
        }

        return ModLoadState.lookup(context.getEntity().getEntity(), name, set);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // One argument suffices: the name with an empty item set.
        return count > 0;
    }
}
