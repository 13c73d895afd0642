/*
 * Builds the model screen's widgets in m_7856_ from AnimationTicker.getModels(), filtered by the
 * pack and favourites fields. Those fields and page live on the instance, so they survive each
 * rebuild. After a handled click, or a model listener callback, m_6575_ rebuilds with the current
 * size. The render pass then dims locked tiles and draws tooltips.
 */
package com.obretra.yesstevemodel;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * The player's model screen, opened by its key (ScreenKeyHandler): along the top the favourites
 * view, the star of the current model, the download button and the page buttons; down the left
 * one tile per pack (a click shows only that pack's models, a second click all); one model tile
 * per client model, built as MaidModelScreen builds the maid's, the current one selected and the
 * ones the player may not wear locked; under them one texture tile per texture of the current
 * model. The screen is rebuilt after each click and whenever the client's models change.
 */
@OnlyIn(Dist.CLIENT)
public class PlayerModelScreen extends ScreenContext implements ModelListener {
    private static final int GAP = 4;
    private static final int MODEL_WIDTH = 52;
    private static final int MODEL_HEIGHT = 90;
    private static final int TEXTURE_WIDTH = 54;
    private static final int TEXTURE_HEIGHT = 102;
    private static final int PACK_SIZE = 52;
    /**
     * The model grid starts right of the pack column: 4 + 52 + 4 = 60.
     */
    private static final int LEFT = GAP + PACK_SIZE + GAP;
    /**
     * Leaves room for the top button row: gap 4, button 20, gap 4.
     */
    private static final int TOP = 28;
    /**
     * Name of the pack the grid is limited to; null shows all packs.
     */
    @Nullable
    private String pack;
    private boolean favorites;
    /**
     * Zero-based page, clamped on each rebuild.
     */
    private int page;

    public PlayerModelScreen() {
        super(Component.m_237115_("gui.yes_steve_model.model.title"));
    }

    @Override
    protected void m_7856_() {
        // Every widget is added inside ifPresent, so without this capability on the local player
        // the screen stays empty.
        this.f_96541_.f_91074_.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> {
            // Keyed by pack name, so each pack gets one tile however many models it has, and tiles
            // come out sorted.
            Map<String, ModelPack> packs = new TreeMap<>();
            List<String> names = new ArrayList<>();
            // Falls back to an empty set, so the favourites view lists nothing when the player has
            // no star data.
            TagStringSet stars = this.f_96541_.f_91074_.getCapability(ModelDataProvider.capability).orElse(new TagStringSet());
            // The sorted copy orders the model names. Packs are collected before filtering, so
            // every pack keeps its tile.
            new TreeMap<>(AnimationTicker.getModels()).forEach((name, model) -> {
                packs.put(model.getPack().getName(), model.getPack());
                if ((this.pack == null || this.pack.equals(model.getPack().getName())) && (!this.favorites || stars.containsEntry(name))) {
                    names.add(name);
                }
            });
            // For example, width 400 gives (400 - 60) / 56 = 6 columns. The value is never below
            // 1.
            int columns = Math.max(1, (this.f_96543_ - LEFT) / (MODEL_WIDTH + GAP));
            // Reserves one texture row plus a gap below the grid. For example, height 300 gives
            // (300 - 28 - 102 - 4) / 94 = 1 row.
            int rows = Math.max(1, (this.f_96544_ - TOP - TEXTURE_HEIGHT - GAP) / (MODEL_HEIGHT + GAP));
            // Ceiling division: 13 names at 6 per page give 3 pages. An empty list still gives 1.
            int pages = Math.max(1, (names.size() + columns * rows - 1) / (columns * rows));
            // Pulls the page back when a filter or resize shrinks the page count.
            this.page = Math.min(this.page, pages - 1);
            m_142416_(new IconButton(GAP, GAP, 20, 20, 16, 0, b -> {
                // Toggling resets to page 0 because the filtered list changes.
                this.favorites = !this.favorites;
                this.page = 0;
            })).setTooltip("gui.yes_steve_model.model.favorites").setHighlighted(this.favorites);
            m_142416_(new ModelIconButton(GAP + 24, GAP)).setTooltip("gui.yes_steve_model.model.star");
            m_142416_(new IconButton(GAP + 48, GAP, 20, 20, 32, 0, b -> ScreenInterModHandler.openDownloadScreen(this)))
                    .setTooltip("gui.yes_steve_model.model.download");
            m_142416_(new IconButton(GAP + 72, GAP, 20, 20, 48, 0, b -> this.page = Math.max(0, this.page - 1)))
                    .setTooltip("gui.yes_steve_model.model.previous_page");
            // The lambda keeps pages from this build. That is correct because every handled click
            // rebuilds the screen.
            m_142416_(new IconButton(GAP + 96, GAP, 20, 20, 64, 0, b -> this.page = Math.min(pages - 1, this.page + 1)))
                    .setTooltip("gui.yes_steve_model.model.next_page");
            int y = TOP;
            for (ModelPack modelPack : packs.values()) {
                m_142416_(new ModelPackButton(GAP, y, PACK_SIZE, PACK_SIZE, modelPack, b -> {
                    // Clicking the already chosen pack sets the filter back to null.
                    this.pack = modelPack.getName().equals(this.pack) ? null : modelPack.getName();
                    this.page = 0;
                }));
                y += PACK_SIZE + GAP;
            }
            // The tiles come last: their previews are drawn after every other widget.
            for (int i = this.page * columns * rows; i < Math.min(names.size(), (this.page + 1) * columns * rows); i++) {
                String name = names.get(i);
                AnimationContext model = AnimationTicker.getModels().get(name);
                PreviewPlayerRenderer preview = new PreviewPlayerRenderer();
                preview.setModelAndTexture(name, model.getAnimationData().getCategory().getDefaultTexture());
                // Position on the page. With 6 columns, slot 2 is at x = 60 + 2 × 56 = 172, in row
                // 0.
                int slot = i % (columns * rows);
                MaidMessageBase tile = m_142416_(new MaidMessageBase(LEFT + (slot % columns) * (MODEL_WIDTH + GAP),
                        TOP + (slot / columns) * (MODEL_HEIGHT + GAP), name.equals(store.getModelName()), preview, model));
                // f_93623_ is the widget's active flag, false for models the store lacks. The tile
                // then ignores clicks and is dimmed in rendering.
                tile.f_93623_ = store.hasAnimation(name);
            }
            // No current model means no texture row.
            AnimationContext current = store.getCurrentKey();
            for (int t = 0; current != null && t < current.getProvider().getTextureMap().size(); t++) {
                PreviewPlayerRenderer preview = new PreviewPlayerRenderer();
                preview.setModelAndTexture(current.getName(), current.getProvider().getTextureMap().getKey(t));
                // The row sits just under the grid: with 1 row, y = 28 + 94 = 122.
                m_142416_(new PlayerTextureButton(LEFT + t * (TEXTURE_WIDTH + GAP), TOP + rows * (MODEL_HEIGHT + GAP), preview, current));
            }
        });
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) {
            // A button may have opened another screen, such as the download screen. This screen is
            // rebuilt only while it is still the one shown.
            if (this.f_96541_.f_91080_ == this) {
                m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
            }
            return true;
        }
        return false;
    }

    /** Locked tiles are dimmed. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, so the dimming and tooltips land on top.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof MaidMessageBase tile) {
                if (!tile.f_93623_) {
                    // Covers the tile with black at alpha 0xA0.
                    graphics.m_280509_(tile.m_252754_(), tile.m_252907_(), tile.m_252754_() + MODEL_WIDTH, tile.m_252907_() + MODEL_HEIGHT, 0xA0000000);
                }
                tile.renderTooltip(graphics, this, mouseX, mouseY);
            } else if (child instanceof ImageButtonBase iconButton) {
                iconButton.renderTooltip(graphics, this, mouseX, mouseY);
            } else if (child instanceof ModelPackButton packButton) {
                packButton.renderDescription(graphics, this, mouseX, mouseY);
            }
        }
    }

    @Override
    public void onModelsUpdated(Map<String, AnimationContext> models) {
        // The rebuild reads AnimationTicker.getModels() itself rather than the passed map.
        m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
    }

    @Override
    public void onModelsRefreshed(Map<String, AnimationContext> models) {
        m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
    }
}
