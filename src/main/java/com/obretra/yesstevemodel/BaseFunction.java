/*
 * Entity filter base whose match test passes only when the context's entity is an Entity, so a
 * null entity never matches.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

public abstract class BaseFunction extends AbstractEntityFilter<Entity> {

    @Override
    protected boolean matches(RenderContext<?> ctx) {
        return ctx.getEntity() instanceof Entity;
    }
}
