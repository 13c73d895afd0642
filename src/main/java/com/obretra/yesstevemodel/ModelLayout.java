/*
 * Builds, from an AnimationSource's bone list, one flat float buffer with 12 transform values per
 * bone and another with 4 vector values per bone, and wraps each bone in a BoneView that is given
 * its own offsets into both. Bones are indexed by id in a read-only map, and each id list the
 * source holds is turned into a read-only list of those views, in the same order. Getters hand out
 * these lists and the shared buffers directly, and each layout keeps one cache object that is
 * built on first request.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMaps;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelLayout {

    private final AnimationSource source;

    private final Int2ReferenceMap<ModelConfig2> boneMap;

    private final float[] matrices;

    private final float[] vectors;

    @NotNull
    private final List<ModelConfig2> headBones;

    @NotNull
    private final List<ModelConfig2> leftHandBones;

    @NotNull
    private final List<List<ModelConfig2>> extraLeftHandChains = new ReferenceArrayList<>();

    @NotNull
    private final List<ModelConfig2> rightHandBones;

    @NotNull
    private final List<List<ModelConfig2>> extraRightHandChains = new ReferenceArrayList<>();

    @NotNull
    private final List<List<ModelConfig2>> outlineLists = new ReferenceArrayList<>();

    @NotNull
    private final List<ModelConfig2> backBones;

    @NotNull
    private final List<ModelConfig2> leftArmBones;

    @NotNull
    private final List<ModelConfig2> rightArmBones;

    @NotNull
    private final List<ModelConfig2> leftLegBones;

    @NotNull
    private final List<ModelConfig2> rightLegBones;

    @NotNull
    private final List<ModelConfig2> leftSleeveBones;

    @NotNull
    private final List<ModelConfig2> rightSleeveBones;

    @NotNull
    private final List<ModelConfig2> leftPantsBones;

    @NotNull
    private final List<ModelConfig2> rightPantsBones;

    @NotNull
    private final List<ModelConfig2> jacketBones;

    private static final int ALL_HEAD_ID = NameIdRegistry.intern("AllHead");

    private static final int VIEW_LOCATOR_ID = NameIdRegistry.intern("ViewLocator");

    private static final int TRANSFORM_STRIDE = 12;

    private static final int VECTOR_STRIDE = 4;

    @Nullable
    private Object cachedValue = null;

    @Nullable
    private final ModelConfig2 allHead;

    @Nullable
    private final ModelConfig2 viewLocator;

    public ModelLayout(AnimationSource animationSource) {
        this.source = animationSource;
        List<BoneDefinition> bones = animationSource.getBones();
        // Bone idx owns matrices[idx*12 .. idx*12+11] and vectors[idx*4 .. idx*4+3]; for idx 3
        // that is matrices 36 to 47 and vectors 12 to 15.
        this.matrices = new float[TRANSFORM_STRIDE * bones.size()];
        this.vectors = new float[VECTOR_STRIDE * bones.size()];
        Int2ReferenceOpenHashMap<ModelConfig2> map = new Int2ReferenceOpenHashMap<>(bones.size());
        for (int idx = 0; idx < bones.size(); idx++) {
            // If two bones share an id, the later one replaces the earlier in the map, though both
            // still get their own buffer slice.
            map.put(bones.get(idx).getId(), new BoneView(bones.get(idx),
                    matrices, idx * TRANSFORM_STRIDE, vectors, idx * VECTOR_STRIDE));
        }
        this.boneMap = Int2ReferenceMaps.unmodifiable(map);
        // toParts reads boneMap, so every call to it must stay after boneMap is assigned above, or
        // it would hit a null field.
        this.headBones = toParts(source.headChain);
        this.leftHandBones = toParts(source.leftHandChain);
        this.rightHandBones = toParts(source.rightHandChain);
        this.backBones = toParts(source.backChain);
        this.leftArmBones = toParts(source.leftArmChain);
        this.rightArmBones = toParts(source.rightArmChain);
        // The field a list is stored in does not decide which getter returns it: hatIds feeds
        // getHatParts, tailIds getTailParts, legIds getItemParts, eyeIds getCapeParts2, faceIds
        // getJacketParts, itemIds getLeftSleeveParts and neckIds getArmParts.
        this.leftLegBones = toParts(source.hatIds);
        this.rightLegBones = toParts(source.tailIds);
        this.leftPantsBones = toParts(source.legIds);
        this.rightPantsBones = toParts(source.eyeIds);
        this.jacketBones = toParts(source.faceIds);
        this.leftSleeveBones = toParts(source.itemIds);
        this.rightSleeveBones = toParts(source.neckIds);
        // Null when the model has no bone with that interned name.
        this.allHead = map.get(ALL_HEAD_ID);
        this.viewLocator = map.get(VIEW_LOCATOR_ID);
        // Each sub-list becomes its own view list, in source order; the outer lists themselves are
        // not wrapped as unmodifiable.
        source.extraLeftHandChains.forEach(subList -> extraLeftHandChains.add(toParts(subList)));
        source.extraRightHandChains.forEach(subList -> extraRightHandChains.add(toParts(subList)));
        source.outlineIds.forEach(sublist -> outlineLists.add(toParts(sublist)));
    }

    @NotNull
    private List<ModelConfig2> toParts(@NotNull IntList intList) {
        ReferenceArrayList<ModelConfig2> list = new ReferenceArrayList<>(intList.size());
        intList.forEach(id -> list.add(boneMap.get(id)));
        return ReferenceLists.unmodifiable(list);
    }

    /**
     * Returns the array itself, whose slices were handed to each BoneView, so changes through
     * either side touch the same floats.
     */
    public float[] getTransforms() {
        return matrices;
    }

    public float[] getVectors() {
        return vectors;
    }

    public Int2ReferenceMap<ModelConfig2> getPartsById() {
        return boneMap;
    }

    public AnimationSource getSource() {
        return source;
    }

    @NotNull
    public List<ModelConfig2> getLeftHandParts() {
        return leftHandBones;
    }

    @NotNull
    public List<List<ModelConfig2>> getExtraLeftHandParts() {
        return extraLeftHandChains;
    }

    @NotNull
    public List<ModelConfig2> getRightHandParts() {
        return rightHandBones;
    }

    @NotNull
    public List<List<ModelConfig2>> getExtraRightHandParts() {
        return extraRightHandChains;
    }

    @NotNull
    public List<List<ModelConfig2>> getOutlineLists() {
        return outlineLists;
    }

    @NotNull
    public List<ModelConfig2> getBackParts() {
        return backBones;
    }

    @NotNull
    public List<ModelConfig2> getArmParts() {
        return rightSleeveBones;
    }

    @NotNull
    public List<ModelConfig2> getLeftArmParts() {
        return leftArmBones;
    }

    @NotNull
    public List<ModelConfig2> getRightArmParts() {
        return rightArmBones;
    }

    @NotNull
    public List<ModelConfig2> getHatParts() {
        return leftLegBones;
    }

    @NotNull
    public List<ModelConfig2> getTailParts() {
        return rightLegBones;
    }

    @NotNull
    public List<ModelConfig2> getItemParts() {
        return leftPantsBones;
    }

    @NotNull
    public List<ModelConfig2> getCapeParts2() {
        return rightPantsBones;
    }

    @NotNull
    public List<ModelConfig2> getJacketParts() {
        return jacketBones;
    }

    @NotNull
    public List<ModelConfig2> getLeftSleeveParts() {
        return leftSleeveBones;
    }

    @Nullable
    public ModelConfig2 getAllHead() {
        return allHead;
    }

    @Nullable
    public ModelConfig2 getViewLocator() {
        return viewLocator;
    }

    public List<ModelConfig2> getHeadParts() {
        return headBones;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCachedValue() {
        if (cachedValue == null) {
            cachedValue = CacheFactory.create(this);
        }
        return (T)cachedValue;
    }

}
