/*
 * Draws one 52 by 90 model card in a selection grid and selects that model when the card is
 * pressed. Each frame, render first sets the preview's animation alias from hover state and its
 * tag from focus state, then paints the card: background fill and icon, the clipped 3D preview,
 * the foreground icon, the name, hover or selected marks, and a star when the model is in the
 * player's capability entries. Pressing updates a capability store and, on a compatible server,
 * sends a select message. Tooltips are built per language and shift state and cached until the
 * language changes.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

public class MaidMessageBase extends Button {
    /**
     * Drawn as a 16 by 16 cell taken from u=16 of a 256 by 256 sheet in the card's top-right
     * corner when the model is in the capability entries.
     */
    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");
    /**
     * A selected card ignores presses, turns off click hits through m_93680_, and gets a full
     * overlay instead of the hover border.
     */
    protected final boolean selected;
    private final int backgroundColor;
    protected final AnimationContext modelInfo;
    protected final PreviewPlayerRenderer previewRenderer;
    /**
     * Each of these three animation names falls back to "empty" when the model's animation map
     * lacks the matching key.
     */
    private final String hoverState;
    private final String hoverFadeState;
    private final String focusState;
    /**
     * In milliseconds, so it can be compared directly with the time elapsed since the last hovered
     * frame.
     */
    private final double hoverFadeDuration;
    private final boolean nameVisible;
    private final Component displayComponent;
    @Nullable
    private OptionalLocationSupplier backgroundIcon = null;
    @Nullable
    private OptionalLocationSupplier foregroundIcon = null;
    @Nullable
    private String lastLanguage;
    @Nullable
    private List<Component> tooltipLines = null;
    @Nullable
    private List<Component> shiftTooltipLines = null;
    /**
     * Starts at -1, so a card that was never hovered falls through to the "empty" alias unless the
     * fade window is longer than the whole clock value.
     */
    private long lastHoverTime = -1L;

    public MaidMessageBase(
        int pX,
        int pY,
        boolean selected,
        PreviewPlayerRenderer previewRenderer,
        AnimationContext modelEntry
    ) {
        // The press callback passed here does nothing; selection happens in the overridden press
        // method below.
        super(pX, pY, 52, 90, createDisplayName(previewRenderer, modelEntry), button -> {
        }, f_252438_);
        this.selected = selected;
        this.backgroundColor = selected ? 2130706432 : -12369342;
        this.modelInfo = modelEntry;
        this.previewRenderer = previewRenderer;
        this.nameVisible = modelEntry.getTextures().isVisible();
        // Used in place of the regular message whenever the config option for showing model names
        // is on.
        this.displayComponent = Component.m_237113_(StringHasher.hash(previewRenderer.getModelName()));
        // Each icon supplier stays null when its texture is unset, and render skips that layer.
        this.backgroundIcon = modelEntry.getTextures().getBackgroundTexture() == null ? null : ModelRenderCache.acquire(
            modelEntry.getTextures().getBackgroundTexture(),
            true,
            200
        );
        this.foregroundIcon = modelEntry.getTextures().getForegroundTexture() == null ? null : ModelRenderCache.acquire(
            modelEntry.getTextures().getForegroundTexture(),
            true,
            200
        );
        // The map is raw, so its values are cast to FunctionDefinition when a length is needed.
        Map functions = modelEntry.getProvider().getAnimationMap();
        if (functions.containsKey("hover")) {
            this.hoverState = "hover";
        } else {
            this.hoverState = "empty";
        }
        if (functions.containsKey("hover_fadeout")) {
            this.hoverFadeState = "hover_fadeout";
            // scale is in ticks, the fade timer compares milliseconds
            this.hoverFadeDuration = ((FunctionDefinition) functions.get("hover_fadeout")).length * 50.0F;
        } else {
            this.hoverFadeState = "empty";
            this.hoverFadeDuration = 0.0;
        }
        if (functions.containsKey("focus")) {
            this.focusState = "focus";
        } else {
            this.focusState = "empty";
        }
    }

    /**
     * Prefers the translated "metadata.name" text when the source descriptor exists and has a
     * non-blank name; otherwise it uses the same hashed model name as displayComponent.
     */
    private static MutableComponent createDisplayName(PreviewPlayerRenderer previewRenderer, AnimationContext modelEntry) {
        ModelDescriptor descriptor = modelEntry.getAnimationData().getSource();
        if (descriptor != null && !StringUtils.isBlank(descriptor.getName())) {
            return Component.m_237113_(PackTextLookup.translate(modelEntry, "metadata.name", descriptor.getName()));
        }
        return Component.m_237113_(StringHasher.hash(previewRenderer.getModelName()));
    }

    @Override
    public Component m_6035_() {
        if (ClientConfig.showModelName.get()) {
            return this.displayComponent;
        }
        return super.m_6035_();
    }

    @Override
    public void m_5691_() {
        if (this.selected) {
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(AnimationCapabilityKey.CAPABILITY)
                .ifPresent(
                    store -> {
                        // On a compatible server, the local store is changed at once only when the
                        // player may wear the model. The message then reads the store after setModelAndTexture.
                        // Otherwise only the preview ids are sent, leaving the store untouched.
                        // Without a compatible server, the change stays local and nothing is sent.
                        if (NetworkHandler2.isServerCompatible()) {
                            if (store.hasAnimation(this.previewRenderer.getModelName())) {
                                store.setModelAndTexture(this.previewRenderer.getModelName(), this.previewRenderer.getTextureName());
                                NetworkHandler2.sendToServer(new ModelSelectMessage(store.getModelName(), store.getTextureName()));
                            } else {
                                NetworkHandler2.sendToServer(
                                    new ModelSelectMessage(this.previewRenderer.getModelName(), this.previewRenderer.getTextureName())
                                );
                            }
                        } else {
                            store.setModelAndTexture(this.previewRenderer.getModelName(), this.previewRenderer.getTextureName());
                        }
                    }
                );
        }
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ModelNameHolder nameHolder = this.previewRenderer.getNameHolder();
        // While hovered, the timestamp is refreshed every frame, so the fade window counts from
        // the last hovered frame; e.g. with a 100 ms window the fade-out alias plays for 100 ms
        // after leaving, then "empty".
        if (m_274382_()) {
            this.lastHoverTime = Util.m_137550_();
            nameHolder.setAlias(this.hoverState);
        } else if (Util.m_137550_() - this.lastHoverTime < this.hoverFadeDuration) {
            nameHolder.setAlias(this.hoverFadeState);
        } else {
            nameHolder.setAlias("empty");
        }
        // Focus state is sent as a tag, separate from the hover alias, so both can be active
        // together.
        if (this.m_93696_()) {
            nameHolder.setTag(this.focusState);
        } else {
            nameHolder.setTag("empty");
        }
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        int left = this.m_252754_();
        int top = this.m_252907_();
        // The same colour is given for both gradient ends, which yields a flat fill.
        graphics.m_280024_(left, top, left + this.f_93618_, top + this.f_93619_, this.backgroundColor, this.backgroundColor);
        if (this.backgroundIcon != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            graphics.m_280163_(
                this.backgroundIcon.findLocation().get(),
                left,
                top,
                0.0F,
                0.0F,
                this.f_93618_,
                this.f_93619_,
                this.f_93618_,
                this.f_93619_
            );
            RenderSystem.disableBlend();
        }
        Window window = Minecraft.m_91087_().m_91268_();
        double guiScale = window.m_85449_();
        // The scissor box works in window pixels with its origin at the bottom, hence the window
        // height minus the card's scaled lower edge; the bottom 20 pixels are left out to keep the
        // name area clear. With guiScale 2, top 10 and height 90 the box is 140 pixels tall,
        // starting 160 pixels below the window top.
        RenderSystem.enableScissor(
            (int) ((double) left * guiScale),
            (int) ((double) window.m_85442_() - (double) (top + this.f_93619_ - 20) * guiScale),
            (int) ((double) this.f_93618_ * guiScale),
            (int) ((double) (this.f_93619_ - 20) * guiScale)
        );
        // The model is centred horizontally and placed 20 pixels below the card's vertical centre
        // at scale 30, so its lower part is cut by the scissor.
        ClientState.drawModel(
            (float) left + (float) this.f_93618_ / 2.0F,
            (float) top + (float) this.f_93619_ / 2.0F + 20.0F,
            30.0F,
            minecraft.m_91296_(),
            this.previewRenderer,
            ClientEventHandler.getModelCache(),
            this.nameVisible,
            true
        );
        // The scissor must be turned off here, or the foreground icon, the name and the borders
        // would be clipped as well.
        RenderSystem.disableScissor();
        // This depth puts the foreground icon, the border, the overlay and the star above the 3D
        // preview.
        int zLevel = 3500;
        if (this.foregroundIcon != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            graphics.m_280398_(
                this.foregroundIcon.findLocation().get(),
                left,
                top,
                zLevel,
                0.0F,
                0.0F,
                this.f_93618_,
                this.f_93619_,
                this.f_93618_,
                this.f_93619_
            );
            RenderSystem.disableBlend();
        }
        // The name is wrapped at 45 pixels; only the first two wrapped lines are drawn, at 19 and
        // 10 pixels above the bottom, while a single line is centred 15 pixels above it.
        List lines = font.m_92923_(this.m_6035_(), 45);
        if (lines.size() > 1) {
            graphics.m_280364_(font, (FormattedCharSequence) lines.get(0), left + this.f_93618_ / 2, top + this.f_93619_ - 19, 15986656);
            graphics.m_280364_(font, (FormattedCharSequence) lines.get(1), left + this.f_93618_ / 2, top + this.f_93619_ - 10, 15986656);
        } else {
            graphics.m_280653_(font, this.m_6035_(), left + this.f_93618_ / 2, top + this.f_93619_ - 15, 15986656);
        }
        if (!this.selected && this.m_198029_()) {
            // Four one-pixel strips form the border: left, top, right, then bottom, with the side
            // strips shortened by one pixel at each end to avoid overlapping the corners.
            graphics.m_280120_(left, top + 1, left + 1, top + this.f_93619_ - 1, zLevel, -790560, -790560);
            graphics.m_280120_(left, top, left + this.f_93618_, top + 1, zLevel, -790560, -790560);
            graphics.m_280120_(left + this.f_93618_ - 1, top + 1, left + this.f_93618_, top + this.f_93619_ - 1, zLevel, -790560, -790560);
            graphics.m_280120_(left, top + this.f_93619_ - 1, left + this.f_93618_, top + this.f_93619_, zLevel, -790560, -790560);
        }
        if (this.selected) {
            graphics.m_280120_(left, top, left + this.f_93618_, top + this.f_93619_, zLevel, -1625152990, -1625152990);
        }
        // The star shows only when the model name is among the entries in this second capability.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_
                .getCapability(ModelDataProvider.capability)
                .ifPresent(
                    stars -> {
                        if (stars.containsEntry(this.previewRenderer.getModelName())) {
                            graphics.m_280398_(iconTexture, left + this.f_93618_ - 14, top, zLevel, 16.0F, 0.0F, 16, 16, 256, 256);
                        }
                    }
                );
        }
    }

    public void renderTooltip(GuiGraphics graphics, Screen screen, int mouseX, int mouseY) {
        // Only shown while hovered; the pose is pushed and lifted to depth 4000 so the tooltip
        // sits above the card's 3500 layers, then popped at the end.
        if (this.m_274382_()) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0.0F, 0.0F, 4000.0F);
            String selectedLanguage = Minecraft.m_91087_().m_91102_().m_264236_();
            if (!Objects.equals(this.lastLanguage, selectedLanguage)) {
                this.lastLanguage = selectedLanguage;
                this.shiftTooltipLines = null;
                this.tooltipLines = null;
            }
            // 340 and 344 are the left and right shift keys
            if (!InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 340) && !InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 344)) {
                if (this.tooltipLines == null) {
                    this.tooltipLines = PackTextLookup.translate(this.modelInfo, selectedLanguage, this.previewRenderer.getModelName(), false);
                }
                graphics.m_280666_(screen.getMinecraft().f_91062_, this.tooltipLines, mouseX, mouseY);
            } else {
                if (this.shiftTooltipLines == null) {
                    this.shiftTooltipLines = PackTextLookup.translate(this.modelInfo, selectedLanguage, this.previewRenderer.getModelName(), true);
                }
                graphics.m_280666_(screen.getMinecraft().f_91062_, this.shiftTooltipLines, mouseX, mouseY);
            }
            graphics.m_280168_().m_85849_();
        }
    }

    @Override
    protected boolean m_93680_(double mouseX, double mouseY) {
        return !this.selected && super.m_93680_(mouseX, mouseY);
    }
}
