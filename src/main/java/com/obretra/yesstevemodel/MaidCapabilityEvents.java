/*
 * Attaches a ModelCapabilities instance under the yes_steve_model:ysm_maid key to each EntityMaid
 * for which maid.m_9236_().m_5776_() holds, and only in client builds.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public final class MaidCapabilityEvents {

    private static final ResourceLocation maidCapabilityId = new ResourceLocation("yes_steve_model", "ysm_maid");

    /**
     * This handler is an instance method, so an instance of this class, not the class itself, must
     * be registered on the event bus for Forge to call it.
     */
    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof EntityMaid maid && maid.m_9236_().m_5776_()) {
            event.addCapability(maidCapabilityId, new ModelCapabilities(maid));
        }
    }
}
