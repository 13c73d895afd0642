package com.obretra.yesstevemodel;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CommonEventHandler {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // When the mod is unavailable, no messages are registered and no initialization runs.
        if (!YesSteveModel.isAvailable()) {
            return;
        }

        // Queued work runs on the main thread after parallel setup. Messages are registered before
        // the model helper and the initialization check run.
        event.enqueueWork(() -> {
            NetworkHandler2.registerMessages();
            EntityModelHelper.init();
            verifyInitialization();
        });
    }

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }

        // These capabilities are registered on both sides.
        event.register(ModelCapability.class);
        event.register(ProjectileModelCapability.class);
        event.register(EntityModelCapability.class);
        event.register(YesSteveModelCapability.class);
        event.register(YSMCapabilities.class);

        // These capabilities exist only on the physical client, so a dedicated server never
        // registers them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            event.register(ClientPlayerModelsCapability.class);
            event.register(ZeroAxisCapability.class);
            event.register(PerspectiveAPICapability.class);
        }
    }

    private static void verifyInitialization() {
        // A non-null result means initialization failed, and the result is used as the error
        // message.
        Component component = (Component) oo0OOoooO000oo0Oo0OOOoO0();
        if (component != null) {
            // Throwing here aborts mod setup instead of continuing in a broken state.
            throw new RuntimeException("YSM Initialization Failed: " + component.m_130668_(256));
        }

        // The shutdown hook is added only when the check above passed.
        Runtime.getRuntime().addShutdownHook(new Thread(CommonEventHandler::oo0ooOoo00OooOO0ooO0oO0o));
    }

    // 本地实现：返回初始化错误信息（Component），无错误时为null
    private static native Object oo0OOoooO000oo0Oo0OOOoO0();

    // 本地实现：在JVM关闭时执行
    private static native void oo0ooOoo00OooOO0ooO0oO0o();
}
