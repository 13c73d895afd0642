package com.obretra.yesstevemodel;

/**
 * {@code query.biome_has_all_tags(tags...)}: whether the biome at the entity has every one of the
 * tags; null for an unreadable tag id.
 */
public class BiomeHasAllTagsFunction extends BiomeHasAnyTagFunction {
    @Override
    protected boolean requireAll() {
        return true;
    }
}
