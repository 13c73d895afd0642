/*
 * Builds the mod's client-side renderers and keeps them in static fields, then uses the player
 * renderer to draw players in place of the host's player draw. All four renderers except the armor
 * renderer share one renderer-provider context assembled from the running client. They are built
 * either lazily, when a getter finds its field null, or again after each resource reload through
 * the registered listener. Because initialize fills every field in one pass, whichever getter runs
 * first builds all of them, and later getters return the same instances until the next reload
 * replaces them.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientEventHandler {

    /**
     * Each of these four fields stays null until initialize runs, and all four are replaced
     * together on every rebuild.
     */
    private static PlayerModelRenderer modelCache;

    private static ProjectileRenderer projectileRenderer;

    private static ArmorRenderer armRenderer;

    private static ItemModelRenderer vehicleRenderer;

    /**
     * Reads every dependency from the client singleton, so it needs a client that is already set
     * up. The backpack helper is initialised again on each rebuild, not only once.
     */
    private static void initialize(ResourceManager resourceManager) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();
        ItemInHandRenderer itemInHandRenderer = entityRenderDispatcher.m_234586_();
        EntityModelSet entityModels = Minecraft.m_91087_().m_167973_();
        Font font = Minecraft.m_91087_().f_91062_;

        // One context is shared by the three renderers that take it; the armor renderer is built
        // without one.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(
                entityRenderDispatcher,
                itemRenderer,
                blockRenderer,
                itemInHandRenderer,
                resourceManager,
                entityModels,
                font
        );

        modelCache = new PlayerModelRenderer(context);
        projectileRenderer = new ProjectileRenderer(context);
        armRenderer = new ArmorRenderer();
        vehicleRenderer = new ItemModelRenderer(context);
        SophisticatedBackpackHelper.init();
    }

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        // Registered as a reload listener so the renderers are rebuilt after each data reload; the
        // rebuild runs on the client thread with the client's resources, as the lazy getters do,
        // not on the server thread with the server's data. Skipped entirely when the mod reports
        // itself unavailable.
        event.addListener((ResourceManagerReloadListener) dataResources ->
                Minecraft.m_91087_().execute(() -> initialize(Minecraft.m_91087_().m_91098_())));
    }

    /**
     * A player whose model is loaded is drawn with it, in place of the host's player draw.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        // With no capability present, orElse(false) leaves the event alone, so the host draws the
        // player as usual.
        if (YesSteveModel.isAvailable() && player.getCapability(AnimationCapabilityKey.CAPABILITY).map(ActorContext::isLoaded).orElse(false)) {
            event.setCanceled(true);
            // Cancelling first keeps the host from also drawing this player; the partial tick,
            // pose stack, buffers and light are passed through from the event unchanged.
            getModelCache().renderPlayer(player, player.m_5675_(event.getPartialTick()), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
    }

    /**
     * The first call builds all renderers from the client's current resource manager, not only the
     * one returned here.
     */
    public static PlayerModelRenderer getModelCache() {
        if (ClientEventHandler.modelCache == null) {
            ClientEventHandler.initialize(Minecraft.m_91087_().m_91098_());
        }
        return ClientEventHandler.modelCache;
    }

    /**
     * Same lazy pattern: a null field triggers a full initialize, which also fills the other three
     * fields.
     */
    public static ProjectileRenderer getProjectileRenderer() {
        if (ClientEventHandler.projectileRenderer == null) {
            ClientEventHandler.initialize(Minecraft.m_91087_().m_91098_());
        }
        return ClientEventHandler.projectileRenderer;
    }

    public static ArmorRenderer getArmRenderer() {
        if (ClientEventHandler.armRenderer == null) {
            ClientEventHandler.initialize(Minecraft.m_91087_().m_91098_());
        }
        return ClientEventHandler.armRenderer;
    }

    public static ItemModelRenderer getVehicleRenderer() {
        if (ClientEventHandler.vehicleRenderer == null) {
            ClientEventHandler.initialize(Minecraft.m_91087_().m_91098_());
        }
        return ClientEventHandler.vehicleRenderer;
    }
}
