package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The extra-animation wheel of a maid, toggled by MaidTargetHelper: the player's wheel
 * (RouletteScreen) for the maid's model, whose slots ask the server to play on the maid
 * (CachedModel with the maid's id).
 */
@OnlyIn(Dist.CLIENT)
public class MaidInventoryScreen extends RouletteScreen {
    private final MaidModelCapability capability;

    public MaidInventoryScreen(EntityMaid maid, AnimationContext model, MaidModelCapability capability) {
        // The last argument is the maid's id, so requests from the wheel's slots name the maid,
        // not the player.
        super(maid.m_5446_(), capability, model, maid.m_19879_());
        this.capability = capability;
    }

    @Override
    protected boolean isPlaying(String animation) {
        // A slot shows as playing only while the maid's wheel animation runs and has exactly that
        // name.
        return this.capability.isRouletteAnimPlaying() && animation.equals(this.capability.getRouletteAnim());
    }
}
