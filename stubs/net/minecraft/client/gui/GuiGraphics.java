// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (host stub, see README).
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.Rasterizer;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.client.extensions.IForgeGuiGraphics;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * GUI drawing into a Rasterizer's image, in GUI coordinates through the pose: each fill, blit and
 * glyph is a quad (textures from the current client's texture manager; a missing one shows magenta).
 * The drawString calls return the x after the text, as the real ones do. The tooltips drawn are kept
 * for the start's screen print.
 */
public class GuiGraphics implements IForgeGuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final Rasterizer target;
    private final List<String> tooltips = new ArrayList<>();

    public GuiGraphics(Rasterizer target) {
        this.target = target;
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

    /** The tooltip lines drawn so far (stand-in accessor). */
    public List<String> tooltips() {
        return tooltips;
    }

    /** One quad through the pose: colours top and bottom, texture region u0..u1, v0..v1 in 0..1. */
    private void quad(float x1, float y1, float x2, float y2, float z, int top, int bottom, GlStateManager.TexImage tex,
                      float u0, float v0, float u1, float v1, String name) {
        Matrix4f m = pose.m_85850_().m_252922_();
        float[][] corners = {{x1, y1, u0, v0}, {x1, y2, u0, v1}, {x2, y2, u1, v1}, {x2, y1, u1, v0}};
        List<BufferBuilder.Vertex> vs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Vector4f p = m.transform(new Vector4f(corners[i][0], corners[i][1], z, 1.0f));
            vs.add(new BufferBuilder.Vertex(p.x, p.y, p.z, i == 0 || i == 3 ? top : bottom, corners[i][2], corners[i][3], 0, 0, 0, 0, 1));
        }
        target.draw(VertexFormat.Mode.QUADS, vs, tex, name);
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        m_280120_(x1, y1, x2, y2, 0, color, color);
    }

    /** fillGradient(x1, y1, x2, y2, colorFrom, colorTo) */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        m_280120_(x1, y1, x2, y2, 0, colorFrom, colorTo);
    }

    /** fillGradient(x1, y1, x2, y2, z, colorFrom, colorTo) */
    public void m_280120_(int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
        quad(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), z, colorFrom, colorTo, null, 0, 0, 0, 0, "gui");
    }

    /** hLine(x1, x2, y, color) */
    public void m_280656_(int x1, int x2, int y, int color) {
        m_280509_(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    /** vLine(x, y1, y2, color) */
    public void m_280315_(int x, int y1, int y2, int color) {
        m_280509_(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color);
    }

    /** Draws the texture's region (u, v, uWidth, vHeight of a textureWidth × textureHeight texture) over x1..x2, y1..y2. */
    private void blit(ResourceLocation texture, int x1, int y1, int x2, int y2, int z, float u, float v, int uWidth, int vHeight,
                      int textureWidth, int textureHeight) {
        Minecraft mc = Minecraft.m_91087_();
        GlStateManager.TexImage tex = mc == null ? null : GlStateManager.texImage(mc.m_91097_().m_118506_(texture).m_117963_());
        quad(x1, y1, x2, y2, z, tex == null ? 0xFFF800F8 : -1, tex == null ? 0xFFF800F8 : -1, tex, u / textureWidth,
                v / textureHeight, (u + uWidth) / textureWidth, (v + vHeight) / textureHeight, "gui_textured");
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        blit(texture, x, y, x + width, y + height, 0, u, v, width, height, textureWidth, textureHeight);
    }

    /** blit(texture, x, y, z, u, v, width, height, textureWidth, textureHeight) */
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        blit(texture, x, y, x + width, y + height, z, u, v, width, height, textureWidth, textureHeight);
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight) */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blit(texture, x, y, x + width, y + height, 0, u, v, uWidth, vHeight, textureWidth, textureHeight);
    }

    /**
     * Forge: blitWithBorder, a 9-slice blit of the textureWidth × textureHeight region at u, v drawn over
     * width × height, keeping the borders unstretched (the edges and middle are stretched here, not tiled).
     */
    @Override
    public void blitWithBorder(ResourceLocation texture, int x, int y, int u, int v, int width, int height,
                               int textureWidth, int textureHeight, int topBorder, int bottomBorder,
                               int leftBorder, int rightBorder) {
        int[] xs = {x, x + leftBorder, x + width - rightBorder, x + width};
        int[] ys = {y, y + topBorder, y + height - bottomBorder, y + height};
        int[] us = {u, u + leftBorder, u + textureWidth - rightBorder, u + textureWidth};
        int[] vs = {v, v + topBorder, v + textureHeight - bottomBorder, v + textureHeight};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                blit(texture, xs[i], ys[j], xs[i + 1], ys[j + 1], 0, us[i], vs[j], us[i + 1] - us[i], vs[j + 1] - vs[j], 256, 256);
            }
        }
    }

    /** Draws the text's glyphs (a shadow first, offset by one and darker); answers the x after the text. */
    private int text(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            glyphs(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        }
        glyphs(text, x, y, color);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    private void glyphs(String text, int x, int y, int color) {
        GlStateManager.TexImage atlas = Font.glyphs();
        float cw = (float) Font.CHAR_WIDTH / atlas.width(), ch = 9.0f / atlas.height();
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i) < 256 ? text.charAt(i) : 127;
            int left = x + i * Font.CHAR_WIDTH;
            quad(left, y, left + Font.CHAR_WIDTH, y + 9, 0, color, color, atlas, c % 16 * cw, c / 16 * ch, (c % 16 + 1) * cw, (c / 16 + 1) * ch, "text");
        }
    }

    /** drawString(font, component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // Only the plain string is drawn, so a component's style colours are lost; the game's
        // drawString draws them.
        return text(font, text.getString(), x, y, color, shadow);
    }

    /** drawString(font, sequence, x, y, color): with shadow. */
    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return m_280649_(font, text, x, y, color, true);
    }

    /** drawString(font, sequence, x, y, color, shadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(font, text.text(), x, y, color, shadow);
    }

    /** drawCenteredString(font, component, centerX, y, color) */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, true);
    }

    /** drawCenteredString(font, sequence, centerX, y, color) */
    public void m_280364_(Font font, FormattedCharSequence text, int centerX, int y, int color) {
        m_280649_(font, text, centerX - font.m_92724_(text) / 2, y, color, true);
    }

    /** renderComponentTooltip(font, lines, mouseX, mouseY): a dark box right of and above the mouse, in front. */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        int width = 0;
        for (Component line : lines) {
            tooltips.add(line.getString());
            width = Math.max(width, font.m_92852_(line));
        }
        // The box keeps this fixed offset even past the screen edge, unlike the game, which moves
        // an overflowing tooltip back on screen.
        int x = mouseX + 12, y = mouseY - 12;
        pose.m_85836_();
        pose.m_252880_(0, 0, 400);
        m_280509_(x - 3, y - 3, x + width + 3, y + lines.size() * 10 + 1, 0xF0100010);
        for (Component line : lines) {
            m_280614_(font, line, x, y, -1, true);
            y += 10;
        }
        pose.m_85849_();
    }
}
