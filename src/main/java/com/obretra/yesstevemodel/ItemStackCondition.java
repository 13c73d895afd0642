/*
 * Property wrapper whose matches test accepts a render context only when that context's entity is
 * an ItemStack.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.item.ItemStack;

public class ItemStackCondition extends TypedEntityFilter<ItemStack> {

    public ItemStackCondition(FilterRegistry<?, RenderContext<ItemStack>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof ItemStack;
    }
}
