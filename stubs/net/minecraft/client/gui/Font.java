// Stand-in for Minecraft's net.minecraft.client.gui.Font (host stub, see README).
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.GlStateManager;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/**
 * A plain fixed-width font: every character is 6 px wide, a line is 9 px high. Its glyphs are drawn
 * with AWT's monospaced font where AWT can draw (headless), else as a block per character.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;
    private static GlStateManager.TexImage glyphs;

    /** lineHeight */
    public final int f_92710_ = 9;

    public Font() {
    }

    /**
     * The glyphs of characters 0..255 in a 16 × 16 grid of 6 × 9 cells, white on clear; cell 127 is
     * a block, drawn for characters past 255 (stand-in accessor).
     */
    public static synchronized GlStateManager.TexImage glyphs() {
        if (glyphs == null) {
            BufferedImage image = new BufferedImage(16 * CHAR_WIDTH, 16 * 9, BufferedImage.TYPE_INT_ARGB);
            try {
                java.awt.Graphics2D g = image.createGraphics();
                g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8));
                g.setColor(java.awt.Color.WHITE);
                for (int c = 33; c < 256; c++) {
                    g.setClip(c % 16 * CHAR_WIDTH, c / 16 * 9, CHAR_WIDTH, 9);
                    g.drawString(String.valueOf((char) c), c % 16 * CHAR_WIDTH, c / 16 * 9 + 7);
                }
                g.dispose();
            } catch (Throwable noAwt) {
                for (int c = 33; c < 256; c++) {
                    block(image, c);
                }
            }
            block(image, 127);
            glyphs = new GlStateManager.TexImage(image.getWidth(), image.getHeight(),
                    image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
        }
        return glyphs;
    }

    private static void block(BufferedImage image, int c) {
        for (int y = 1; y < 8; y++) {
            for (int x = 0; x < CHAR_WIDTH - 1; x++) {
                image.setRGB(c % 16 * CHAR_WIDTH + x, c / 16 * 9 + y, 0xFFFFFFFF);
            }
        }
    }

    /** width(String) */
    public int m_92895_(String text) {
        // Every character counts a fixed 6 px, unlike the game's Font, which adds up each glyph's
        // own advance.
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** width(FormattedText) */
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** width(FormattedCharSequence) */
    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(text.text());
    }

    /** split: word-wrapped lines no wider than maxWidth (a longer word is cut). */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder current = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > perLine) {
                    if (current.length() > 0) {
                        lines.add(FormattedCharSequence.of(current.toString()));
                        current.setLength(0);
                    }
                    lines.add(FormattedCharSequence.of(word.substring(0, perLine)));
                    word = word.substring(perLine);
                }
                if (current.length() > 0 && current.length() + 1 + word.length() > perLine) {
                    lines.add(FormattedCharSequence.of(current.toString()));
                    current.setLength(0);
                }
                if (current.length() > 0) {
                    current.append(' ');
                }
                current.append(word);
            }
            lines.add(FormattedCharSequence.of(current.toString()));
        }
        return lines;
    }
}
