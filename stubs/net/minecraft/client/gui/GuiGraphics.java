// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (host stub, see README).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.client.extensions.IForgeGuiGraphics;

/**
 * GUI drawing. For now it only holds the pose stack; the drawing calls draw nothing (drawing into
 * an image comes with the GUI work). The drawString calls return the x after the text, as the
 * real ones do.
 */
public class GuiGraphics implements IForgeGuiGraphics {
    private final PoseStack pose = new PoseStack();

    public GuiGraphics() {
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    private final net.minecraft.client.renderer.MultiBufferSource.BufferSource bufferSource =
            net.minecraft.client.renderer.MultiBufferSource.m_109898_(new com.mojang.blaze3d.vertex.BufferBuilder(256));

    /** bufferSource: where entities drawn in the GUI put their vertices */
    public net.minecraft.client.renderer.MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /** fillGradient(x1, y1, x2, y2, colorFrom, colorTo) */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /** fillGradient(x1, y1, x2, y2, z, colorFrom, colorTo) */
    public void m_280120_(int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
    }

    /** hLine(x1, x2, y, color) */
    public void m_280656_(int x1, int x2, int y, int color) {
    }

    /** vLine(x, y1, y2, color) */
    public void m_280315_(int x, int y1, int y2, int color) {
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
    }

    /** blit(texture, x, y, z, u, v, width, height, textureWidth, textureHeight) */
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight) */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    /** Forge: blitWithBorder, a 9-slice blit keeping the borders unstretched. */
    @Override
    public void blitWithBorder(ResourceLocation texture, int x, int y, int u, int v, int width, int height,
                               int textureWidth, int textureHeight, int topBorder, int bottomBorder,
                               int leftBorder, int rightBorder) {
    }

    /** drawString(font, component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x + font.m_92852_(text);
    }

    /** drawString(font, sequence, x, y, color): with shadow. */
    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return m_280649_(font, text, x, y, color, true);
    }

    /** drawString(font, sequence, x, y, color, shadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return x + font.m_92724_(text);
    }

    /** drawCenteredString(font, component, centerX, y, color) */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, true);
    }

    /** drawCenteredString(font, sequence, centerX, y, color) */
    public void m_280364_(Font font, FormattedCharSequence text, int centerX, int y, int color) {
        m_280649_(font, text, centerX - font.m_92724_(text) / 2, y, color, true);
    }

    /** renderComponentTooltip(font, lines, mouseX, mouseY) */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
    }
}
