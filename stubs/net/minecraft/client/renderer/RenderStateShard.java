// Stand-in for Minecraft's net.minecraft.client.renderer.RenderStateShard (host stub, see README).
package net.minecraft.client.renderer;

/** A named piece of render state with a step to set it up and a step to clear it. */
public abstract class RenderStateShard {
    /** name */
    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    /** setupRenderState */
    public void m_110185_() {
        setupState.run();
    }

    /** clearRenderState */
    public void m_110188_() {
        clearState.run();
    }

    @Override
    public String toString() {
        return f_110133_;
    }
}
