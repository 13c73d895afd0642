/*
 * A typed filter over render contexts that matches only when the context's entity is an Entity; a
 * null entity fails instanceof.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

public class EntityPropertyFunction extends TypedEntityFilter<Entity> {
    public EntityPropertyFunction(FilterRegistry<?, RenderContext<Entity>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> renderContext) {
        Object entity = renderContext.getEntity();
        return entity instanceof Entity;
    }
}
