/*
 * Client-side listener that opens a MaidModelScreen for the maid in an OpenYsmMaidScreenEvent, but
 * only when that maid has MAID_MODEL_CAPABILITY; otherwise the event is ignored.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.OpenYsmMaidScreenEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public final class YsmMaidScreenHandler {
    /**
     * Being non-static, this only receives events once an instance is registered on the event bus.
     */
    @SubscribeEvent
    public void onOpenScreen(OpenYsmMaidScreenEvent event) {
        if (event.getMaid().getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).isPresent()) {
            MaidModelScreen screen = new MaidModelScreen(event.getMaid());
            Minecraft.m_91087_().m_91152_(screen);
        }
    }
}
