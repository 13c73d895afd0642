package com.obretra.yesstevemodel;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Made once while Touhou Little Maid is loaded (EntityModelHelper.registerEvents). On the client it
 * puts the maid handlers on the Forge bus: the maid model capability, the maid model screen that
 * Touhou Little Maid asks for, and the maid client tick; and on the MOD bus the hand-off of the maid
 * renderer that Touhou Little Maid asks for.
 */
public class MaidEventListener {
    public MaidEventListener() {
        // Every handler here is client code. On a dedicated server this constructor registers
        // nothing.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(new MaidCapabilityEvents());
            MinecraftForge.EVENT_BUS.register(new YsmMaidScreenHandler());
            MinecraftForge.EVENT_BUS.register(new MaidClientTickHandler());
            // This goes on the MOD bus, unlike the three handlers above, which go on the Forge
            // bus.
            FMLJavaModLoadingContext.get().getModEventBus().addListener(MaidEntityRenderer::onInitRenderer);
        }
    }
}
