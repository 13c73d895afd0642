package com.obretra.yesstevemodel;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

/**
 * {@code query.biome_has_any_tag(tags...)}: whether the biome at the entity has any of the tags;
 * null for an unreadable tag id.
 */
public class BiomeHasAnyTagFunction extends BaseFunction {
    /**
     * False: one matching tag is enough; {@link BiomeHasAllTagsFunction} asks for every tag.
     */
    protected boolean requireAll() {
        return false;
    }

    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader args) {
        Entity entity = context.getEntity().getEntity();
        // The biome is looked up once, at the entity's block position, and serves every tag.
        Holder<Biome> biome = entity.m_9236_().m_204166_(entity.m_20183_());
        boolean all = requireAll();
        // For any, the first tag present returns true; for all, the first tag missing returns
        // false. With tags a and b and only b present, any gives true and all gives false.
        for (int i = 0; i < args.size(); i++) {
            ResourceLocation location = args.getLocation(context, i);
            // An unreadable id yields null, unless an earlier tag has already decided the result.
            if (location == null) {
                return null;
            }
            if (biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, location)) != all) {
                return !all;
            }
        }
        // Every tag agreed with the mode: true for all, false for any.
        return all;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // At least one tag is required, so no call gets an empty result by default.
        return count >= 1;
    }
}
