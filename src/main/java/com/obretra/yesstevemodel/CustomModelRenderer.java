package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Draws the mesh of a context's {@link ModelLayout} through {@link MeshRenderer}, pass by pass.
 */
public interface CustomModelRenderer<T extends ActorContext<?>> {
    NamedOption getPhase();

    void setPhase(NamedOption phase);

    MultiBufferSource getBufferSource();

    void setBufferSource(MultiBufferSource bufferSource);

    /**
     * Draws the current pass of the context's model into the given consumer.
     */
    default void render(T t, PoseStack poseStack, float partialTick, MultiBufferSource bufferSource, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Draws with the context's own texture index; the pass comes from getPhase().
        renderPass(t, poseStack, consumer, t.getTextureIndex(), light, overlay, r, g, b, a);
    }

    private void renderPass(T t, PoseStack poseStack, VertexConsumer consumer, int textureIndex, int light, int overlay, float r, float g, float b, float a) {
        ModelLayout layout = t.getRenderData();
        // Nothing is drawn without render data or a consumer.
        if (layout == null || consumer == null) {
            return;
        }
        // A phase that is not a RenderPhase draws the base pass.
        int pass = getPhase() instanceof RenderPhase phase ? phase.getPass() : MeshRenderer.PASS_BASE;
        // The mesh reads the emissive and translucent passes from the client state.
        ClientState.setEmissive(pass == MeshRenderer.PASS_EMISSIVE);
        ClientState.setTranslucent(pass == MeshRenderer.PASS_TRANSLUCENT);
        // finally resets both flags even if drawing throws, so later draws do not inherit the
        // emissive or translucent state.
        RenderStateManager.begin();
        try {
            MeshRenderer.renderQuads(consumer, poseStack.m_85850_(), layout.getSource(), layout.getTransforms(), layout.getVectors(), light, overlay, textureIndex, pass, r, g, b, a);
        } finally {
            RenderStateManager.end();
            ClientState.setEmissive(false);
            ClientState.setTranslucent(false);
        }
    }

    /**
     * The render type of the textured pass: the model's translucent entity type while the body is
     * visible, none otherwise.
     */
    @Nullable
    default RenderType getRenderType(ResourceLocation texture, boolean visible, boolean glowing) {
        return visible ? TranslucentEntityRenderType.create(texture) : null;
    }

    default TintColor resolveTint(T t, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable VertexConsumer consumer, int light) {
        return TintColor.WHITE;
    }

    /**
     * The passes that draw with their own render type: the emissive and the translucent pass of
     * the model's texture, both full-bright for the emissive one.
     */
    default void renderModelLayout(ModelLayout layout, T t, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (layout == null) {
            return;
        }
        setBufferSource(bufferSource);
        // Without a given consumer, one is taken from the buffer source for the texture's
        // translucent type, and both passes share it.
        VertexConsumer translucent = consumer != null ? consumer : bufferSource.m_6299_(TranslucentEntityRenderType.create(t.getTextureLocation()));
        setPhase(RenderPhase.EMISSIVE);
        // 0xF000F0 packs block light 15 (0xF0) and sky light 15 (0xF00000), the full-bright light
        // value.
        render(t, poseStack, partialTick, bufferSource, translucent, 0xF000F0, overlay, r, g, b, a);
        setPhase(RenderPhase.TRANSLUCENT);
        render(t, poseStack, partialTick, bufferSource, translucent, light, overlay, r, g, b, a);
        // Left at INITIAL afterwards, the same phase renderModelLayoutTyped ends on.
        setPhase(RenderPhase.INITIAL);
    }

    /**
     * The textured base and overlay passes with the given render type and texture index.
     */
    default void renderModelLayoutTyped(ModelLayout layout, T t, float partialTick, RenderType renderType, PoseStack poseStack, MultiBufferSource bufferSource, int textureIndex, @Nullable VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (layout == null) {
            return;
        }
        setBufferSource(bufferSource);
        VertexConsumer base = consumer != null ? consumer : bufferSource.m_6299_(renderType);
        setPhase(RenderPhase.INITIAL);
        // Calls renderPass directly, so the given textureIndex is used instead of the context's.
        renderPass(t, poseStack, base, textureIndex, light, overlay, r, g, b, a);
        setPhase(RenderPhase.OVERLAY);
        renderPass(t, poseStack, base, textureIndex, light, overlay, r, g, b, a);
        setPhase(RenderPhase.INITIAL);
    }
}
