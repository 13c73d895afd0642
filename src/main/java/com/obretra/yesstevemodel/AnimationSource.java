package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry of one model: its bones (parents before children) and the bone-id chains, each from
 * a root bone down to a locator bone, that {@link ModelLayout} turns into bone lists. The model
 * loader fills the chains.
 */
public class AnimationSource {
    private final List<BoneDefinition> bones;
    /** Chain to the head bone. */
    public final IntList headChain = new IntArrayList();
    /** Chain to the left-hand item locator. */
    public final IntList leftHandChain = new IntArrayList();
    /** Chain to the right-hand item locator. */
    public final IntList rightHandChain = new IntArrayList();
    /**
     * These lists, like the chains above, start empty until the model loader fills them.
     */
    public final IntList backChain = new IntArrayList();
    public final IntList leftArmChain = new IntArrayList();
    public final IntList rightArmChain = new IntArrayList();
    public final IntList hatIds = new IntArrayList();
    public final IntList tailIds = new IntArrayList();
    public final IntList legIds = new IntArrayList();
    public final IntList eyeIds = new IntArrayList();
    public final IntList faceIds = new IntArrayList();
    public final IntList itemIds = new IntArrayList();
    public final IntList neckIds = new IntArrayList();
    /** Chains to the extra left-hand locators. */
    public final List<IntList> extraLeftHandChains = new ArrayList<>();
    /** Chains to the extra right-hand locators. */
    public final List<IntList> extraRightHandChains = new ArrayList<>();
    /**
     * One list per entry, empty until the loader adds some.
     */
    public final List<IntList> outlineIds = new ArrayList<>();

    /**
     * The list is held as given, not copied, so later changes to it show through getBones.
     */
    public AnimationSource(List<BoneDefinition> bones) {
        this.bones = bones;
    }

    public List<BoneDefinition> getBones() {
        return bones;
    }
}
