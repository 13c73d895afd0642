/*
 * Holds the capability handle that CapabilityManager resolves from the token's generic type,
 * PlayerAnimationStore. The private constructor keeps the class from being instantiated.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The client capability that holds a player's {@link PlayerAnimationStore}.
 */
public final class AnimationCapabilityKey {
    public static final Capability<PlayerAnimationStore> CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerAnimationStore>() {
    });

    private AnimationCapabilityKey() {
    }
}
