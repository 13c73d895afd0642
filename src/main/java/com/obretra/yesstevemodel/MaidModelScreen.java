package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The model screen of a maid, opened when Touhou Little Maid asks for it (YsmMaidScreenHandler):
 * one model tile per client model the player may wear (as on the player's screen), the maid's
 * current model selected, and under them one texture tile per texture of the maid's current
 * model. The tiles send the choice to Touhou Little Maid;
 * the screen is rebuilt after each click, so the selection and the texture row follow the maid.
 */
@OnlyIn(Dist.CLIENT)
public class MaidModelScreen extends Screen {
    /**
     * Layout in pixels. Model tiles are 52 by 90 and texture tiles are 54 wide, with a 4-pixel gap
     * around each.
     */
    private static final int GAP = 4;
    private static final int MODEL_WIDTH = 52;
    private static final int MODEL_HEIGHT = 90;
    private static final int TEXTURE_WIDTH = 54;
    private final EntityMaid maid;

    public MaidModelScreen(EntityMaid maid) {
        super(maid.m_5446_());
        this.maid = maid;
    }

    @Override
    protected void m_7856_() {
        this.maid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(capability -> {
            Map<String, AnimationContext> models = AnimationTicker.getModels();
            List<String> names = new ArrayList<>(models.keySet());
            // Natural order, so the tiles keep the same places on every rebuild whatever the map's
            // key order.
            names.sort(null);
            // Drops models the store lacks. If the capability is absent, ifPresent does nothing
            // and every model stays.
            this.f_96541_.f_91074_.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> names.removeIf(name -> !store.hasAnimation(name)));
            // Always at least one column, so i % columns and i / columns below never divide by
            // zero on a narrow screen. For example, width 400 gives (400 - 4) / 56 = 7 columns.
            int columns = Math.max(1, (this.f_96543_ - GAP) / (MODEL_WIDTH + GAP));
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                AnimationContext model = models.get(name);
                PreviewPlayerRenderer preview = new PreviewPlayerRenderer();
                preview.setModelAndTexture(name, model.getAnimationData().getCategory().getDefaultTexture());
                // For example, i = 9 with 7 columns gives x = 4 + 2 * 56 = 116 and y = 4 + 1 * 94
                // = 98.
                int x = GAP + (i % columns) * (MODEL_WIDTH + GAP);
                int y = GAP + (i / columns) * (MODEL_HEIGHT + GAP);
                m_142416_(new MaidYsmModelSyncer(x, y, name.equals(capability.getModelName()), preview, model, this.maid));
            }
            AnimationContext current = capability.getCurrentKey();
            if (current != null) {
                // The row under the last model row, using the ceiling of names.size() / columns.
                // For example, 9 models in 7 columns gives (9 + 6) / 7 = 2 rows, so y = 4 + 2 * 94
                // = 192. With no models, y is 4.
                int y = GAP + (names.size() + columns - 1) / columns * (MODEL_HEIGHT + GAP);
                // One tile per texture index, all in one row that is never wrapped.
                for (int t = 0; t < current.getProvider().getTextureMap().size(); t++) {
                    m_142416_(new MaidModelSender(GAP + t * (TEXTURE_WIDTH + GAP), y, new PreviewPlayerRenderer(), this.maid, t, current));
                }
            }
        });
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) {
            // Any handled click rebuilds every tile at the current size, so the selection and
            // texture row follow the maid's new model.
            m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
            return true;
        }
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after super so they sit above every tile.
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof MaidMessageBase tile) {
                tile.renderTooltip(graphics, this, mouseX, mouseY);
            }
        }
    }
}
