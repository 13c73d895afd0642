package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod's entry: constructed by the loader, it joins at start the parts that nothing else joins.
 */
@Mod(YesSteveModel.MOD_ID)
public final class YesSteveModel {
    public static final String MOD_ID = "yes_steve_model";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    private static final String UNAVAILABLE_KEY = "message.yes_steve_model.unavailable";
    private static final String UNAVAILABLE_TEXT = "Yes Steve Model did not finish starting, so its models and commands are off. See the game log for the cause.";

    /** False until the constructor's own setup has run through. */
    private static boolean available = false;

    /**
     * available becomes true only after every step above has returned; a throw anywhere earlier
     * leaves it false.
     */
    public YesSteveModel() {
        registerConfigs();
        CosmeticArmorHelper.checkLoaded();
        ParCoolCompat.init();
        BetterCombatCompat.detect();
        SophisticatedBackpackHelper.checkBackpackModLoaded();
        SimpleHatsCompat.init();
        // The detectors, item id tables and config screen are set up only on the physical client;
        // a dedicated server skips them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            OptifineDetector.detectOptifine();
            AmmoItemIds.init();
            GunItemIds.init();
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new ModConfigScreen(parent)));
        }
        // Registered here rather than by annotation, so the listener exists only once the steps
        // before it have run without throwing.
        MinecraftForge.EVENT_BUS.addListener(YesSteveModel::onRegisterCommands);
        available = true;
        LOGGER.info("{} constructed", MOD_ID);
    }

    /** One common spec for the values the server reads, one client spec for the rest. */
    private static void registerConfigs() {
        ForgeConfigSpec.Builder common = new ForgeConfigSpec.Builder();
        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        // All inits add to the same two builders, so every value lands in one of two files;
        // neither spec is built until all have added theirs.
        ModelConfig.init(common, client);
        ModelContext.init(common, client);
        ClientConfig.init(client);
        ClientConfig2.init(client);
        ConfigValues.init(client);
        LoadingStateConfig.init(client);
        // The files are yes_steve_model-common.toml and yes_steve_model-client.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, common.build(), MOD_ID + "-common.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, client.build(), MOD_ID + "-client.toml");
    }

    /** The full /ysm tree while the mod is available, otherwise a /ysm that only explains why not. */
    private static void onRegisterCommands(RegisterCommandsEvent event) {
        if (isAvailable()) {
            YsmCommand.registerSubCommands(event.getDispatcher());
        } else {
            YsmCommand.registerAnyCommand(event.getDispatcher());
        }
    }

    public static boolean isAvailable() {
        return available;
    }

    /** Usage text for a player source, translated on the client. */
    public static Component getUsageComponent() {
        // Only the key travels; UNAVAILABLE_TEXT is the fixed English text, for sources that
        // cannot translate.
        return Component.m_237115_(UNAVAILABLE_KEY);
    }

    /** The same usage text for the console. */
    public static String getUsageText() {
        return UNAVAILABLE_TEXT;
    }

    /** Client only: tells the local player why the mod is inactive. */
    public static void reportUnavailable() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no local player, the message is dropped.
        if (player != null) {
            player.m_213846_(getUsageComponent());
        }
    }
}
