package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

/**
 * What the client is drawing right now, read by the renderers: whether a frame is built for the
 * first-person view, whether a GUI preview of a real entity is being drawn, and the emissive and
 * translucent passes. The renderers that start and end such a pass set the flags around it.
 */
public final class ClientState {
    private static boolean firstPerson;
    private static boolean renderingPreview;
    private static boolean emissive;
    private static boolean translucent;
    private static boolean remoteServer;
    private static boolean localModel;

    private ClientState() {
    }

    /** A frame built now is for the first-person view (the model's arms). */
    public static boolean isFirstPerson() {
        return firstPerson;
    }

    public static void setFirstPerson(boolean value) {
        firstPerson = value;
    }

    /** A GUI preview of a real entity is being drawn, so it is drawn as a preview model. */
    public static boolean isRenderingPreview() {
        return renderingPreview;
    }

    /** The local player is drawn in the world, where the camera applies to its model. */
    public static boolean isCustomModelActive() {
        // Simply the inverse of renderingPreview, so it holds for every frame drawn outside a
        // preview.
        return !renderingPreview;
    }

    public static boolean isEmissive() {
        return emissive;
    }

    public static void setEmissive(boolean value) {
        emissive = value;
    }

    public static boolean isTranslucent() {
        return translucent;
    }

    public static void setTranslucent(boolean value) {
        translucent = value;
    }

    /** Render variables are shared by all models instead of kept per entity. */
    public static boolean isRemoteServer() {
        return remoteServer;
    }

    public static void setRemoteServer(boolean value) {
        remoteServer = value;
    }

    public static boolean isLocalModel() {
        return localModel;
    }

    public static void setLocalModel(boolean value) {
        localModel = value;
    }

    /**
     * Draws the player's model in a GUI box whose top-left corner is (x, y), scale pixels wide and
     * twice as tall, turned by rotation degrees about the vertical axis, at depth z.
     */
    public static void renderPreview(GuiGraphics graphics, LocalPlayer player, int x, int y, float scale, float rotation, int z, float partialTick) {
        player.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(cap -> {
            PoseStack pose = graphics.m_280168_();
            pose.m_85836_();
            // Feet on the bottom edge, in the middle; GUI y grows downwards, model y upwards.
            pose.m_252880_(x + scale / 2.0F, y + scale * 2.0F, z);
            pose.m_85841_(scale, -scale, scale);
            // The extra 180 degrees turns the model to face the viewer when rotation is 0.
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0F + rotation));
            MultiBufferSource.BufferSource buffers = graphics.m_280091_();
            // Set only for this draw. It is cleared in finally so an exception while rendering
            // cannot leave it on, and the pose pop there matches the push above.
            renderingPreview = true;
            try {
                // 0xF000F0 is full block and sky light, so the preview is lit the same regardless
                // of the world.
                ClientEventHandler.getModelCache().renderEntity(cap, 0.0F, partialTick, pose, buffers, 0xF000F0);
                // Flushed right away so the model is drawn with the GUI state of this moment.
                buffers.m_109911_();
            } finally {
                renderingPreview = false;
                pose.m_85849_();
            }
        });
    }

    /**
     * Draws a preview renderer's model in a GUI tile with its feet at (x, y), scale GUI units per
     * block, facing the viewer. With nameVisible the preview entity carries the model's hashed id
     * as its name tag; with preview the pass counts as a GUI preview for the renderers.
     */
    public static void drawModel(float x, float y, float scale, float partialTick, PreviewPlayerRenderer renderer,
                                 PlayerModelRenderer modelRenderer, boolean nameVisible, boolean preview) {
        // The tag is set or cleared on every call, so a tag from an earlier draw of the same
        // preview entity does not linger.
        renderer.getEntity().m_6593_(nameVisible ? Component.m_237113_(StringHasher.hash(renderer.getModelName())) : null);
        PoseStack pose = new PoseStack();
        pose.m_252880_(x, y, 50.0F);
        pose.m_85841_(scale, -scale, scale);
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        // Afterwards the flag is always reset to false, whatever it was before.
        renderingPreview = preview;
        try {
            modelRenderer.renderEntity(renderer, 0.0F, partialTick, pose, PreviewBuffers.BUFFERS, 0xF000F0);
            PreviewBuffers.BUFFERS.m_109911_();
        } finally {
            renderingPreview = false;
        }
    }

    /** Buffers of the GUI tile previews, which are drawn without a GuiGraphics; made on first use. */
    private static final class PreviewBuffers {
        /**
         * Held in a nested class so the buffers are created on first use. 256 is only the
         * builder's starting size.
         */
        static final MultiBufferSource.BufferSource BUFFERS = MultiBufferSource.m_109898_(new BufferBuilder(256));
    }
}
