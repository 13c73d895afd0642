/*
 * Wraps a filter registry so that its predicates apply only when the render context's target is an
 * Item instance.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.item.Item;

/**
 * 仅在渲染目标为物品时匹配的谓词容器
 */
public class ItemPropertyFunction extends TypedEntityFilter<Item> {

    public ItemPropertyFunction(FilterRegistry<?, RenderContext<Item>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof Item;
    }
}
