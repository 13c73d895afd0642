package com.obretra.yesstevemodel;

import net.minecraft.client.renderer.MultiBufferSource;

/**
 * Holds the pass and the buffer source a {@link CustomModelRenderer} draws with.
 */
public abstract class BaseModelRenderer<T extends ActorContext<?>> implements CustomModelRenderer<T> {
    private NamedOption phase = RenderPhase.INITIAL;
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
}
