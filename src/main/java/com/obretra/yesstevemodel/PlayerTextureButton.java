/*
 * Draws a fixed-size tile with a preview of a player model and its texture name as a label, and
 * applies that texture to the local player. m_87963_ fills the background, calls renderModel for
 * the clipped preview, then draws the translated label and, when m_198029_() is true, a frame one
 * unit thick. m_5691_ stores the preview's texture name in the local player's
 * AnimationCapabilityKey capability and sends a ModelSelectMessage with the preview's model and
 * texture names.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class PlayerTextureButton extends Button {

    protected final PreviewPlayerRenderer preview;

    protected final AnimationContext model;

    public PlayerTextureButton(int x, int y, PreviewPlayerRenderer preview, AnimationContext model) {
        // The size is fixed at 54 by 102, and the lambda passed to super does nothing.
        super(x, y, 54, 102, Component.m_237119_(), button -> {
        }, f_252438_);
        this.preview = preview;
        this.model = model;
    }

    @Override
    public void m_5691_() {
        LocalPlayer clientPlayer = Minecraft.m_91087_().f_91074_;
        // If there is no local player, or the capability is absent, neither the local update nor
        // the message happens.
        if (clientPlayer != null) {
            clientPlayer.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> {
                store.setTextureName(this.preview.getTextureName());
                // The message reads both names straight from preview, not from the capability
                // store.
                NetworkHandler2.sendToServer(new ModelSelectMessage(preview.getModelName(), preview.getTextureName()));
            });
        }
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        graphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -12369342, -12369342);
        this.renderModel(graphics, mc.m_91296_());
        String skinName = this.preview.getTextureName();
        // Builds the key files.player.texture.<name>, passes the raw name as the last argument,
        // and wraps the result as a literal component.
        MutableComponent mutableComponent = Component.m_237113_(PackTextLookup.translate(this.model, "files.player.texture.%s".formatted(skinName), skinName));
        List<FormattedCharSequence> list = font.m_92923_(mutableComponent, 50);
        // The label is split at width 50. With two or more pieces, only the first two are drawn,
        // on rows 19 and 10 units above the bottom, and any further pieces are dropped. Otherwise
        // the whole label is drawn once, 15 units above the bottom.
        if (list.size() > 1) {
            graphics.m_280364_(font, list.get(0), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 19, 15986656);
            graphics.m_280364_(font, list.get(1), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 10, 15986656);
        } else {
            graphics.m_280653_(font, mutableComponent, this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 15, 15986656);
        }
        if (m_198029_()) {
            // The four strips are left, top, right and bottom edges; the side strips skip the top
            // and bottom rows, which the horizontal strips already cover.
            graphics.m_280024_(this.m_252754_(), this.m_252907_() + 1, this.m_252754_() + 1, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            graphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, -790560, -790560);
            graphics.m_280024_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            graphics.m_280024_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -790560, -790560);
        }
    }

    // Clips the model preview to the button area above the label
    protected void renderModel(GuiGraphics guiGraphics, float partialTicks) {
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        // Scissor coordinates are in scaled framebuffer pixels measured from the bottom, so y
        // subtracts the scaled bottom edge of the clip area from a window dimension. Example:
        // m_252907_() is 40, f_93619_ is 102 and scale is 2. The clip height is (102 - 20) * 2 =
        // 164, the bottom edge is (40 + 82) * 2 = 244, and y is that window value minus 244.
        RenderSystem.enableScissor((int) (this.m_252754_() * scale), (int) (window.m_85442_() - (this.m_252907_() + this.f_93619_ - 20) * scale), (int) (this.f_93618_ * scale), (int) ((this.f_93619_ - 20) * scale));
        ClientState.drawModel(this.m_252754_() + this.f_93618_ / 2.0f, this.m_252907_() + this.f_93619_ / 2.0f + 24.0f, 35.0f, partialTicks, this.preview, ClientEventHandler.getModelCache(), false, true);
        // Must follow drawModel so that the clip applies to the model alone and not to the label
        // drawn later.
        RenderSystem.disableScissor();
    }
}
