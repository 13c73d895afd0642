/*
 * Holds three maps given to the constructor and returns them as they are, without copying or
 * wrapping. A change made through any reference is therefore seen by every holder.
 */
package com.obretra.yesstevemodel;

import java.util.Map;

public class ModelRegistry {
    private final Map<String, EncodedAudio> modelMap;
    private final Map<String, Condition> animationMap;
    private final Map<String, Map<String, String>> variantMap;

    public ModelRegistry(Map<String, EncodedAudio> modelMap, Map<String, Condition> animationMap, Map<String, Map<String, String>> variantMap) {
        this.modelMap = modelMap;
        this.animationMap = animationMap;
        this.variantMap = variantMap;
    }

    public Map<String, EncodedAudio> getModelMap() {
        return this.modelMap;
    }

    public Map<String, Condition> getAnimationMap() {
        return this.animationMap;
    }

    public Map<String, Map<String, String>> getVariantMap() {
        return this.variantMap;
    }
}
