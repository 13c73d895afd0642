package com.obretra.yesstevemodel;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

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
            EntityModelHelper.registerEvents();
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
        event.register(PersistentModelData.class);
        event.register(OwnModelsCapability.class);
        event.register(TagStringSet.class);

        // These capabilities exist only on the physical client, so a dedicated server never
        // registers them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            event.register(PlayerAnimationStore.class);
            event.register(EntityAnimationState.class);
            event.register(ClientAnimationCapability.class);
        }
    }

    private static void verifyInitialization() {
        // A non-null result means initialization failed, and the result is used as the error
        // message.
        Component component = (Component) prepareFolders();
        if (component != null) {
            // Throwing here aborts mod setup instead of continuing in a broken state.
            throw new RuntimeException("YSM Initialization Failed: " + component.m_130668_(256));
        }

        // The shutdown hook is added only when the check above passed.
        Runtime.getRuntime().addShutdownHook(new Thread(CommonEventHandler::onShutdown));
    }

    /**
     * Prepares what the model catalogue needs at run time: the config folder of this game
     * directory (packs live in its packs folder) and the cache folder. Returns the error message as
     * a Component, or null.
     */
    private static Object prepareFolders() {
        ModelSyncManager.configDirectory = FMLPaths.CONFIGDIR.get().resolve(YesSteveModel.MOD_ID);
        ModelSyncManager.cacheDirectory = ModelSyncManager.configDirectory.resolve("cache");
        try {
            Files.createDirectories(ModelSyncManager.configDirectory.resolve("packs"));
            Files.createDirectories(ModelSyncManager.cacheDirectory);
        } catch (IOException e) {
            YesSteveModel.LOGGER.error("Cannot create the model folders", e);
            return Component.m_237110_("message.yes_steve_model.init_failed", e.getMessage());
        }
        return null;
    }

    /**
     * Runs when the JVM shuts down. The worker threads are daemons and the transfer writes no
     * file it keeps open, so there is only the closing line to log.
     */
    private static void onShutdown() {
        YesSteveModel.LOGGER.info("{} shut down", YesSteveModel.MOD_ID);
    }
}
