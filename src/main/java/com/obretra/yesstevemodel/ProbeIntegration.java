/*
 * Listens on the mod event bus and, at the enqueue stage, hands another mod a factory for
 * ProbeInfoProvider by inter-mod message.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

/**
 * TOP (The One Probe) 集成入口.
 *
 * <p>通过 IMC 消息注册 ProbeInfoProvider。</p>
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ProbeIntegration {

    @SubscribeEvent
    public static void onInterModEnqueue(InterModEnqueueEvent event) {
        // A supplier is sent rather than an instance, so ProbeInfoProvider is only built when the
        // receiver calls it.
        InterModComms.sendTo("theoneprobe", "getTheOneProbe", ProbeInfoProvider::new);
    }
}
