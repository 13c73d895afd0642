package com.obretra.yesstevemodel;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.StringUtils;

public class ModelPackButton extends Button {
    private final ModelPack modelPack;
    private static final ResourceLocation defaultPackIcon =  new ResourceLocation("yes_steve_model", "texture/default_pack_icon.png");

    /**
     * Button constructor
     *
     * @param x       the x position of the button
     * @param y       the y position of the button
     * @param width   the width of the button
     * @param height  the height of the button
     * @param modelPack the model pack which this button represents
     * @param press   the action to be performed when the button is pressed
     */
    public ModelPackButton(int x, int y, int width, int height, ModelPack modelPack, Button.OnPress press) {
        // The label is the pack's looked-up "name" text, falling back to the pack's own name when
        // the lookup has none.
        super(x, y, width, height, Component.m_237113_(PackTextLookup.lookup(modelPack, "name", modelPack.getName())), press, f_252438_);
        this.modelPack = modelPack;
    }

    /**
     * Render the button. This is called every frame the button is visible.
     *
     * @param mouseX       the x position of the mouse
     * @param mouseY       the y position of the mouse
     * @param partialTicks the partial ticks
     */
    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        var minecraft = Minecraft.m_91087_();
        var font = minecraft.f_91062_;

        // background fill
        int bgColor = 0xff9b51e0;

        graphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, bgColor, bgColor);

        // let's render the icon now, falling back to the default icon if missing
        var icon = PackIconResolver.resolve(this.modelPack.getName());
        // The lookup is given the missing sprite as its fallback, so the identity check below
        // tells a missing icon apart from a real one.
        var tex = minecraft.f_90987_.m_174786_(icon, MissingTextureAtlasSprite.m_118080_());

        // Blending stays on only while the icon is drawn, so its transparent parts show the filled
        // background.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        if (tex == MissingTextureAtlasSprite.m_118080_()) {
            graphics.m_280163_(defaultPackIcon,
                    this.m_252754_(), this.m_252907_(),
                    0.0f, 0.0f, this.f_93618_, this.f_93619_, this.f_93618_, this.f_93619_);
        } else {
            graphics.m_280163_(icon,
                    this.m_252754_(), this.m_252907_(),
                    0.0f, 0.0f, this.f_93618_, this.f_93619_, this.f_93618_, this.f_93619_);
        }

        RenderSystem.disableBlend();

        // let's render the name now
        var name = this.m_6035_();
        // The name is wrapped at 45 pixels. Only the first two wrapped lines are drawn, at 19 and
        // 10 pixels above the bottom edge. A name that fits on one line is drawn at 15.
        var parts = font.m_92923_(name, 45);
        if (parts.size() > 1) {
            drawCenteredSequence(graphics, font, parts.get(0), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 19, 0x555555);
            drawCenteredSequence(graphics, font, parts.get(1), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 10, 0x555555);
        } else {
            drawCenteredText(graphics, font, name, this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 15, 0x555555);
        }

        // and the outline when hovered
        if (this.m_198029_()) {
            // The outline is four 1-pixel strips. The left and right strips run from y+1 to
            // height-1 so they do not overlap the top and bottom strips.
            int color = 0xffe1bee7;
            graphics.m_280024_(this.m_252754_(), this.m_252907_() + 1, this.m_252754_() + 1, this.m_252907_() + this.f_93619_ - 1, color, color);
            graphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, color, color);
            graphics.m_280024_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_ - 1, color, color);
            graphics.m_280024_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, color, color);
        }
    }

    public void renderDescription(final GuiGraphics graphics, final Screen screen, int mouseX, int mouseY) {
        final var description = PackTextLookup.lookup(this.modelPack, "description", this.modelPack.getDescription());
        // A blank or empty description shows no tooltip at all.
        if (StringUtils.isBlank(description)) return;
        List<Component> textComponent = Collections.singletonList(Component.m_237113_(description));
        if (this.m_274382_()) {
            // The pose is pushed and popped around the z shift of 4000, so the tooltip draws above
            // other widgets without moving anything drawn later.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 4000);
            graphics.m_280666_(screen.getMinecraft().f_91062_, textComponent, mouseX, mouseY);
            graphics.m_280168_().m_85849_();
        }
    }

    private static void drawCenteredText(GuiGraphics graphics, final Font font, final Component text, final int x, final int y, final int colour) {
        // Centres on x by subtracting half the measured width. For example, text 30 wide at x =
        // 100 starts at 85.
        graphics.m_280614_(font, text, x - font.m_92852_(text) / 2, y, colour, false);
    }

    private static void drawCenteredSequence(GuiGraphics graphics, final Font font, final FormattedCharSequence text, final int x, final int y, final int colour) {
        graphics.m_280649_(font, text, x - font.m_92724_(text) / 2, y, colour, false);
    }

}
