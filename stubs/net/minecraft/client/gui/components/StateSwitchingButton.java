// Stand-in for Minecraft's net.minecraft.client.gui.components.StateSwitchingButton (host stub, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** A two-state toggle drawn from a texture: the state and the hover each shift the texture region. */
public class StateSwitchingButton extends AbstractWidget {
    protected ResourceLocation resourceLocation;
    /** isStateTriggered */
    protected boolean f_94609_;
    protected int xTexStart;
    protected int yTexStart;
    protected int xDiffTex;
    protected int yDiffTex;

    public StateSwitchingButton(int x, int y, int width, int height, boolean initialState) {
        super(x, y, width, height, Component.m_237119_());
        this.f_94609_ = initialState;
    }

    /** initTextureValues */
    public void m_94624_(int xTexStart, int yTexStart, int xDiffTex, int yDiffTex, ResourceLocation texture) {
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.xDiffTex = xDiffTex;
        this.yDiffTex = yDiffTex;
        this.resourceLocation = texture;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        m_168802_(output);
    }

    /** renderWidget: the texture region for the current state and hover. */
    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (resourceLocation == null) {
            return;
        }
        int u = xTexStart + (f_94609_ ? xDiffTex : 0);
        int v = yTexStart + (m_198029_() ? yDiffTex : 0);
        graphics.m_280163_(resourceLocation, m_252754_(), m_252907_(), u, v, f_93618_, f_93619_, 256, 256);
    }
}
