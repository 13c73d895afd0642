package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Quaternionf;

/**
 * Holds the pass and the buffer source a {@link CustomModelRenderer} draws with.
 */
public abstract class BaseModelRenderer<T extends ActorContext<?>> implements CustomModelRenderer<T> {
    /**
     * Stays RenderPhase.INITIAL until a caller sets another phase.
     */
    private NamedOption phase = RenderPhase.INITIAL;
    /**
     * Null until setBufferSource is called.
     */
    private MultiBufferSource bufferSource;

    @Override
    public NamedOption getPhase() {
        return phase;
    }

    @Override
    public void setPhase(NamedOption phase) {
        this.phase = phase;
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return bufferSource;
    }

    @Override
    public void setBufferSource(MultiBufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    /**
     * Draws a sub-model (a vehicle's, a projectile's): the context's frame, turned by the given
     * rotations and scaled by the model's width and height, with the context's texture. Nothing is
     * drawn while the frame or the layout is missing.
     */
    protected void renderTurned(T context, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, Quaternionf... turns) {
        // The frame is computed first, so the layout read below is the one for this frame.
        if (context.computeFrame(partialTick) == null) {
            return;
        }
        ModelLayout layout = context.getRenderData();
        if (layout == null) {
            return;
        }
        poseStack.m_85836_();
        // The rotations come before the scale, so the model is scaled along its own axes and then
        // turned.
        for (Quaternionf turn : turns) {
            poseStack.m_252781_(turn);
        }
        float width = context.getWidthScale();
        float height = context.getHeightScale();
        // Width scales both x and z; height scales only y.
        poseStack.m_85841_(width, height, width);
        RenderType renderType = getRenderType(context.getTextureLocation(), true, false);
        // Without a render type only the drawing is skipped; the pose is still restored below.
        if (renderType != null) {
            renderModelLayoutTyped(layout, context, partialTick, renderType, poseStack, buffers, context.getTextureIndex(), null, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        poseStack.m_85849_();
    }
}
