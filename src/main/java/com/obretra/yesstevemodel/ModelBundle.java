/*
 * Groups an animation source, two name-keyed maps of definitions and clips, and a texture in final
 * fields, handed out through getters.
 */
package com.obretra.yesstevemodel;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

public class ModelBundle {

    private final AnimationSource renderer;

    private final Map<String, FunctionDefinition> animationMap;

    private final Map<String, AnimationClip> variantMap;

    private final AbstractTexture texture;

    /**
     * Keeps the given maps by reference, so changes made later through the caller's maps or the
     * getters are visible through this bundle.
     */
    public ModelBundle(AnimationSource animationSource, Map<String, FunctionDefinition> animationMap, Map<String, AnimationClip> variantMap, AbstractTexture abstractTexture) {
        this.renderer = animationSource;
        this.animationMap = animationMap;
        this.variantMap = variantMap;
        this.texture = abstractTexture;
    }

    public AnimationSource getRenderer() {
        return this.renderer;
    }

    public Map<String, FunctionDefinition> getAnimationMap() {
        return this.animationMap;
    }

    public Map<String, AnimationClip> getVariantMap() {
        return this.variantMap;
    }

    public AbstractTexture getTexture() {
        return this.texture;
    }

}
